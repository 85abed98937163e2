package com.teltarix.icontacts;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher screen. The next screen is the permission gate while the app is not the default
 * dialer or a permission is missing, else the main screen; the splash flow (remote config, then
 * the splash ad step) opens it.
 */
public class Splash_Activity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Either condition alone routes to PermissionActivity. MainActivity is reached only when
        // no permission is missing and the app is the default dialer.
        boolean gate = PrefsHelper.isPermissionMissing(this) || !AppInstallChecker.isDefaultDialer(this);
        Intent next = new Intent(this, gate ? PermissionActivity.class : MainActivity.class);
        // The intent is decided before the flow starts. splashAPICalling carries it through the
        // rest of the splash.
        splashAPICalling(next);
    }
}
