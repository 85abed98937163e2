/*
 * Holds the permission dialog's yes and no text views, found once in the inflated layout. Unlike
 * the other bindings it has no bind(View), and its root is private behind getRoot.
 */
package com.teltarix.icontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teltarix.icontacts.R;

/** View binding of layout/permission_dialog.xml, written by hand (no generator runs under Maven). */
public final class PermissionDialogBinding {
    private final View root;
    public final TextView tvNo;
    public final TextView tvYes;

    private PermissionDialogBinding(View root) {
        this.root = root;
        tvNo = root.findViewById(R.id.tv_no);
        tvYes = root.findViewById(R.id.tv_yes);
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the dialog must be given getRoot as its content.
        return new PermissionDialogBinding(inflater.inflate(R.layout.permission_dialog, null, false));
    }

    public View getRoot() {
        return root;
    }
}
