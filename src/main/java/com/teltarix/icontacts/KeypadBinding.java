/*
 * Holds the keypad screen's views as final references, set once in the constructor. These are the
 * root, one layout per key 0-9 plus hash and star, the call and cancel images, and the two text
 * fields. tvMobile holds the typed number that KeypadClickListener reads and edits.
 */
package com.teltarix.icontacts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout fragment_keypad. KeypadFragment.onCreateView looks every view up and
 * hands the ones it keeps to this constructor; nothing generates this class under Maven.
 */
public final class KeypadBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout btn0;
    public final ConstraintLayout btn1;
    public final ConstraintLayout btn2;
    public final ConstraintLayout btn3;
    public final ConstraintLayout btn4;
    public final ConstraintLayout btn5;
    public final ConstraintLayout btn6;
    public final ConstraintLayout btn7;
    public final ConstraintLayout btn8;
    public final ConstraintLayout btn9;
    public final ConstraintLayout btnHash;
    public final ConstraintLayout btnStar;
    public final ImageView callBtn;
    public final ImageView layCancel;
    /**
     * Shows the number typed so far; KeypadClickListener reads it for delete, call and the 0 key.
     */
    public final TextView tvMobile;
    public final TextView tvName;

    /**
     * Twelve key layouts share one type, so argument order alone ties btn0 to the 0 key. A swap
     * compiles and wires the wrong key.
     */
    public KeypadBinding(ConstraintLayout root, ConstraintLayout btn0, ConstraintLayout btn1,
            ConstraintLayout btn2, ConstraintLayout btn3, ConstraintLayout btn4,
            ConstraintLayout btn5, ConstraintLayout btn6, ConstraintLayout btn7,
            ConstraintLayout btn8, ConstraintLayout btn9, ConstraintLayout btnHash,
            ConstraintLayout btnStar, ImageView callBtn, ImageView layCancel, TextView tvMobile,
            TextView tvName) {
        this.root = root;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnHash = btnHash;
        this.btnStar = btnStar;
        this.callBtn = callBtn;
        this.layCancel = layCancel;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }
}
