/*
 * Reused by every confirmation dialog as its cancel handler.
 */
package com.teltarix.icontacts;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a confirmation dialog: closes the dialog and does nothing else. owner and
 * code name the screen and the dialog it belongs to.
 */
public final class CancelClickListener implements View.OnClickListener {
    /**
     * onClick reads neither owner nor code; only dialog is used.
     */
    public final Object owner;
    public final int code;
    public final Dialog dialog;

    public CancelClickListener(Object owner, int code, Dialog dialog) {
        this.owner = owner;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
