/*
 * Handles clicks on settings controls, with the action code given at construction picking one
 * behavior: share the app by plain-text intent, or set the CallONs, v23, dark or flashlight
 * preference. Each setting case writes its value through PrefsHelper and swaps which of a pair of
 * on/off icons on the fragment is visible. The two dark cases also finish the host activity and
 * start MainActivity again, so the night mode change is applied on a fresh activity.
 */
package com.teltarix.icontacts;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.Intent;
import android.view.View;

import com.teltarix.icontacts.open.Myapplication;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    /**
     * Codes 0 to 7 each select a case; any other code falls to the default branch, which turns the
     * flashlight setting on.
     */
    public ClickActionHandler(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Builds a plain-text ACTION_SEND intent whose text ends with the host activity's
            // package name, calls disableAds on Myapplication, then hands the intent to the
            // fragment to start.
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + settingsFragment.getHostActivity().getPackageName());
                intent.setType("text/plain");
                new Myapplication();
                Myapplication.disableAds();
                settingsFragment.startIntent(intent);
                return;
            // Cases 1 and 2 are a pair: 1 stores CallONs false and shows the on icon, 2 stores
            // true and shows the off icon, so the visible icon is always the opposite of the
            // stored value.
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                PrefsHelper.putBoolean("CallONs", false);
                settingsFragment2.callOffIcon.setVisibility(View.GONE);
                settingsFragment2.callOnIcon.setVisibility(View.VISIBLE);
                return;
            case 2:
                SettingsFragment settingsFragment3 = this.fragment;
                PrefsHelper.putBoolean("CallONs", true);
                settingsFragment3.callOffIcon.setVisibility(View.VISIBLE);
                settingsFragment3.callOnIcon.setVisibility(View.GONE);
                return;
            // Cases 3 and 4 store 1 or 0 under v23, value first and key second. IncomingCallViews
            // cancels the vibrator on answer or reject only when this value is 1.
            case 3:
                this.fragment.switchOffIcon.setVisibility(View.GONE);
                this.fragment.switchOnIcon.setVisibility(View.VISIBLE);
                PrefsHelper.putInt(1, "v23");
                return;
            case 4:
                SettingsFragment settingsFragment4 = this.fragment;
                PrefsHelper.putInt(0, "v23");
                settingsFragment4.switchOffIcon.setVisibility(View.VISIBLE);
                settingsFragment4.switchOnIcon.setVisibility(View.GONE);
                return;
            // Stores 2 under dark and forces night mode, then finishes the host and starts
            // MainActivity; overridePendingTransition(0, 0) removes the transition animation, so
            // the restart is not animated.
            case 5:
                this.fragment.darkOffIcon.setVisibility(View.GONE);
                this.fragment.darkOnIcon.setVisibility(View.VISIBLE);
                PrefsHelper.putInt(2, "dark");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.fragment.getHostActivity().finish();
                this.fragment.startIntent(new Intent(this.fragment.getHostActivity(), MainActivity.class));
                this.fragment.getHostActivity().overridePendingTransition(0, 0);
                return;
            // Stores 1 under dark and, like case 5, calls setDefaultNightMode with MODE_NIGHT_YES
            // before the same restart.
            case 6:
                this.fragment.darkOffIcon.setVisibility(View.VISIBLE);
                this.fragment.darkOnIcon.setVisibility(View.GONE);
                PrefsHelper.putInt(1, "dark");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.fragment.getHostActivity().finish();
                this.fragment.startIntent(new Intent(this.fragment.getHostActivity(), MainActivity.class));
                this.fragment.getHostActivity().overridePendingTransition(0, 0);
                return;
            // Cases 7 and default store the strings off or on under flashlight, where the other
            // settings use a boolean or an int.
            case 7:
                SettingsFragment settingsFragment5 = this.fragment;
                settingsFragment5.flashOnIcon.setVisibility(View.GONE);
                settingsFragment5.flashOffIcon.setVisibility(View.VISIBLE);
                PrefsHelper.putString("flashlight", "off");
                return;
            default:
                SettingsFragment settingsFragment6 = this.fragment;
                settingsFragment6.flashOnIcon.setVisibility(View.VISIBLE);
                settingsFragment6.flashOffIcon.setVisibility(View.GONE);
                PrefsHelper.putString("flashlight", "on");
                return;
        }
    }
}
