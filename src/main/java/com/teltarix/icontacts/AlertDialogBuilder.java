/*
 * Plain mutable settings: the two flags start false and layoutId starts at 0. layoutId gets a real
 * layout only after applyStyle, so that call must come before the dialog is made.
 */
package com.teltarix.icontacts;

import android.content.Context;

/**
 * Settings of the SIM chooser dialog, read when a SimChooserDialog is made from it.
 */
public final class AlertDialogBuilder {
    public final Context context;
    public int layoutId;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /** Uses the SIM chooser layout, whose LinearLayout layout_option takes one row per SIM. */
    public final void applyStyle() {
        this.layoutId = R.layout.dialog_sim_option;
    }
}
