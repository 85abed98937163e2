package com.teltarix.icontacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog's cancel button: dismisses the dialog. On the rate dialog that the back press opened
 * (styleID 0), "No" then leaves the app as the exit sheet's "Yes" does.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int styleID;
    public final Context context;
    public final Activity activity;
    public final Dialog dialog;

    public DialogDismissListener(int styleID, Context context, Activity activity, Dialog dialog) {
        this.styleID = styleID;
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
        if (styleID == 0 && activity != null) {
            activity.finishAffinity();
        }
    }
}
