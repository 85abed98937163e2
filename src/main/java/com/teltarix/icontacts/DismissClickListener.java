/*
 * Closes the dialog it was built with whenever the view it is set on is clicked. The dialog is
 * fixed at construction, so one listener serves exactly one dialog.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog's cancel button: closes the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
