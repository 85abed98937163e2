/*
 * Handles a click on one row of the settings screen, with the row chosen by the position fixed at
 * construction. Position 0 opens the rate dialog, and position 1 opens the privacy-policy page in
 * a custom tab. Position 7 opens the ringtone screen, but first asks for permission to write
 * system settings if that is not granted. The remaining positions start their settings activities,
 * mostly through AppInstallChecker.openActivity.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.teltarix.icontacts.open.Myapplication;
import com.teltarix.icontacts.setting.CallBlockActivity;
import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.ChangeCallButtonStyleActivity;
import com.teltarix.icontacts.setting.ChangeRingtoneActivity;
import com.teltarix.icontacts.setting.ChangeWallpaperActivity;
import com.teltarix.icontacts.setting.FackCallActivitySetting;
import com.teltarix.icontacts.setting.MostConnectedContactActivity;
import com.teltarix.icontacts.setting.QuickRsponseActivity;
import com.teltarix.icontacts.setting.SpeedDialActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 to 9 have dedicated branches; every other value opens FackCallActivitySetting.
     */
    public final int position;
    public final SettingsFragment host;

    public SettingsClickListener(SettingsFragment settingsFragment, int position) {
        this.position = position;
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.position) {
            case 0:
                SettingsFragment settingsFragment = this.host;
                SplashActivity.openRateDialog(1, settingsFragment.getContext(), settingsFragment.getActivity());
                return;
            case 1:
                SettingsFragment hostFragment = this.host;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this call stops the branch before any work is done.
                hostFragment.requireContext();
                String privacyPolicy = SplashActivity.getPrivacyPolicy(hostFragment.requireContext());
                // A missing or empty policy URL makes the click do nothing.
                if (privacyPolicy == null || privacyPolicy.isEmpty()) {
                    return;
                }
                new Myapplication();
                // disableAds is called before the app hands the screen to the browser tab.
                Myapplication.disableAds();
                CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                ((Intent) tabIntent.intent).setPackage("com.android.chrome");
                tabIntent.launchUrl(hostFragment.requireContext(), Uri.parse(privacyPolicy));
                return;
            case 2:
                intent = new Intent(this.host.getContext(), MostConnectedContactActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            case 3:
                intent = new Intent(this.host.getContext(), SpeedDialActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            case 4:
                // Unlike the other rows, this one calls startActivity directly instead of going
                // through AppInstallChecker.
                this.host.startActivity(new Intent(this.host.getContext(), ChangeWallpaperActivity.class));
                return;
            case 5:
                intent = new Intent(this.host.getContext(), ChangeCallButtonStyleActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            case 6:
                intent = new Intent(this.host.getContext(), CallBlockActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            case 7:
                BaseFragment fragment = this.host;
                // Changing the ringtone needs write access to system settings. Without that
                // access, this click opens the grant screen instead, or nothing at all, and never
                // the ringtone screen.
                if (!Settings.System.canWrite(fragment.getContext())) {
                    // Both the version check and the second canWrite test must pass before the
                    // grant screen is shown.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(fragment.getActivity())) {
                        Intent intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        // The package: URI points the grant page at this app specifically.
                        intent2.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
                        new Myapplication();
                        Myapplication.disableAds();
                        // Request code 102 marks the permission result when it returns to the
                        // fragment.
                        fragment.startActivityForResult(intent2, 102, null);
                    }
                    return;
                }
                intent = new Intent(fragment.getContext(), ChangeRingtoneActivity.class);
                AppInstallChecker.openActivity(fragment.getContext(), intent);
                return;
            case 8:
                intent = new Intent(this.host.getContext(), QuickRsponseActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            case 9:
                intent = new Intent(this.host.getContext(), Call_announcerActivity.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
            default:
                // Positions above 9, and negative ones, land here.
                intent = new Intent(this.host.getContext(), FackCallActivitySetting.class);
                AppInstallChecker.openActivity(this.host.getContext(), intent);
                return;
        }
    }
}
