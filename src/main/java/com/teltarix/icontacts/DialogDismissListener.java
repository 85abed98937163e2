/*
 * Both constructors lead to one click path. The short constructor passes no context or activity,
 * so a listener built with it can only dismiss, whatever its kind.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog's cancel button: dismisses the dialog. On the rate dialog that the back press opened
 * (kind 0), "No" then leaves the app as the exit sheet's "Yes" does.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final Activity activity;
    public final Dialog dialog;

    public DialogDismissListener(int kind, Context context, Activity activity, Dialog dialog) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
    }

    public DialogDismissListener(Dialog dialog, int kind) {
        this(kind, null, null, dialog);
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Without the activity check, kind 0 from the short constructor would throw here instead
        // of just closing the dialog.
        if (kind == 0 && activity != null) {
            activity.finishAffinity();
        }
    }
}
