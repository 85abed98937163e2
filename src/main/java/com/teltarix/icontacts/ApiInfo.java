/*
 * Both constructors fix kind. The one-argument form leaves every other field null for the caller
 * to fill, while the four-argument form sets activity, phoneNumber and preference at once.
 * preference is typed Object, so whoever reads it must cast it.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A small holder whose use is chosen by kind: 17 carries the caller shown on the call screen
 * (name, number, photo); 16 carries a number to call from an activity once a SIM is chosen.
 */
public final class ApiInfo {
    public final int kind;
    public String name;
    public String number;
    public Bitmap photo;
    public Activity activity;
    public String phoneNumber;
    public Object preference;

    public ApiInfo(int kind) {
        this.kind = kind;
    }

    public ApiInfo(Activity activity, String phoneNumber, Object preference, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.preference = preference;
    }
}
