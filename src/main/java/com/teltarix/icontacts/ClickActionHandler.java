package com.teltarix.icontacts;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.Intent;
import android.view.View;

import com.teltarix.icontacts.open.Myapplication;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public ClickActionHandler(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    /**
     * Each action code is one settings control. Codes 0 to 7 are explicit, and any other value
     * falls to default.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                int i = SettingsFragment.DEFAULT_MODE;
                Intent intent = new Intent();
                // Shares a store link built from this app's package name as plain text.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Check out the App at: https://play.google.com/store/apps/details?id=" + settingsFragment.getHostActivity().getPackageName());
                intent.setType("text/plain");
                new Myapplication();
                Myapplication.disableAds();
                settingsFragment.startIntent(intent);
                return;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                int i2 = SettingsFragment.DEFAULT_MODE;
                // Only the CallONs flag and the icon swap change here; case 2 is its exact
                // opposite.
                PrefsHelper.putBoolean("CallONs", false);
                settingsFragment2.callOffIcon.setVisibility(8);
                settingsFragment2.callOnIcon.setVisibility(0);
                return;
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                int i3 = SettingsFragment.DEFAULT_MODE;
                PrefsHelper.putBoolean("CallONs", true);
                settingsFragment3.callOffIcon.setVisibility(0);
                settingsFragment3.callOnIcon.setVisibility(8);
                return;
            case 3:
                this.fragment.switchOffIcon.setVisibility(8);
                this.fragment.switchOnIcon.setVisibility(0);
                // putInt takes the value before the key. v23 is the flag IncomingCallViews reads
                // before cancelling vibration.
                PrefsHelper.putInt(1, "v23");
                return;
            case 4:
                SettingsFragment settingsFragment4 = this.fragment;
                int i4 = SettingsFragment.DEFAULT_MODE;
                PrefsHelper.putInt(0, "v23");
                settingsFragment4.switchOffIcon.setVisibility(0);
                settingsFragment4.switchOnIcon.setVisibility(8);
                return;
            case 5:
                this.fragment.darkOffIcon.setVisibility(8);
                this.fragment.darkOnIcon.setVisibility(0);
                // Cases 5 and 6 differ only in the stored dark value, 2 or 1. Both then recreate
                // MainActivity so the theme applies.
                PrefsHelper.putInt(2, "dark");
                AppCompatDelegate.setDefaultNightMode(2);
                this.fragment.getHostActivity().finish();
                this.fragment.startIntent(new Intent(this.fragment.getHostActivity(), (Class<?>) MainActivity.class));
                // A 0,0 transition hides the restart, so the theme change looks like an in-place
                // reload.
                this.fragment.getHostActivity().overridePendingTransition(0, 0);
                return;
            case 6:
                this.fragment.darkOffIcon.setVisibility(0);
                this.fragment.darkOnIcon.setVisibility(8);
                PrefsHelper.putInt(1, "dark");
                AppCompatDelegate.setDefaultNightMode(2);
                this.fragment.getHostActivity().finish();
                this.fragment.startIntent(new Intent(this.fragment.getHostActivity(), (Class<?>) MainActivity.class));
                this.fragment.getHostActivity().overridePendingTransition(0, 0);
                return;
            case 7:
                SettingsFragment settingsFragment5 = this.fragment;
                settingsFragment5.flashOnIcon.setVisibility(8);
                settingsFragment5.flashOffIcon.setVisibility(0);
                // Case 7 stores off and the default stores on; any unknown action code therefore
                // turns flashlight on.
                PrefsHelper.putString("flashlight", "off");
                return;
            default:
                SettingsFragment settingsFragment6 = this.fragment;
                settingsFragment6.flashOnIcon.setVisibility(0);
                settingsFragment6.flashOffIcon.setVisibility(8);
                PrefsHelper.putString("flashlight", "on");
                return;
        }
    }
}
