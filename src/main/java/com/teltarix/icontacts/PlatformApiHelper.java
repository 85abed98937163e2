/*
 * Collects static one-line wrappers around newer Android APIs: the audio capture policy,
 * WindowInsets.Builder creation with system and stable insets, and the dialer role request intent.
 * Because each call sits in its own method, the newer classes are touched only when that method
 * runs.
 */
package com.teltarix.icontacts;

import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public abstract class PlatformApiHelper {
    public static void doNothing() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * Only builds the intent. The caller must launch it, and creating it grants nothing.
     */
    public static Intent createDialerRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
    }
}
