/*
 * Builds a Dialog whose layout, cancelability and touch-outside behaviour all come from an
 * AlertDialogBuilder's fields, and exposes findViewById so callers can wire up that layout's
 * views.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog made from an AlertDialogBuilder: its layout, cancelable and cancel-on-outside-touch.
 */
public final class SimChooserDialog extends Dialog {

    public SimChooserDialog(AlertDialogBuilder builder) {
        super(builder.context);
        setContentView(builder.layoutId);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public final View findView(int id) {
        return findViewById(id);
    }
}
