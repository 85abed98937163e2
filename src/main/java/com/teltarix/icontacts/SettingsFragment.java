/*
 * Builds the settings screen: inflates the layout, starts a native ad load when the ad container
 * exists, looks up the rows and toggle icons, and attaches click handlers. Rows use
 * SettingsClickListener and the share row and toggles use ClickActionHandler, each handler told
 * apart by an integer code. Each on/off icon pair shows exactly one icon, chosen from a stored
 * preference, so the pair reflects the saved setting. onActivityResult opens the ringtone screen
 * when the write-settings permission is held.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.provider.Settings;

import com.teltarix.icontacts.setting.ChangeRingtoneActivity;

public class SettingsFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public View divider;
    public LinearLayout policyRow;
    public LinearLayout rateRow;
    public ImageView switchOnIcon, switchOffIcon, callOnIcon, callOffIcon, darkOnIcon, darkOffIcon, flashOnIcon, flashOffIcon;
    public LinearLayout shareRow, mostContactRow, wallpaperRow, callButtonRow, callBlockRow;
    public LinearLayout ringtoneRow, quickResponseRow, callAnnouncerRow, fakeCallRow, speedDialRow;
    public FrameLayout nativeAdContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns the view and the host adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        nativeAdContainer = view.findViewById(R.id.native_ad_PE_pkms);
        if (nativeAdContainer != null) {
            NativeAdManager adManager = new NativeAdManager();
            // The load uses the static MainActivity.instance rather than this fragment's context,
            // and fills the container found above.
            adManager.loadNativeAdIfReady(MainActivity.instance, nativeAdContainer, true, 1);
        }

        switchOnIcon = view.findViewById(R.id.iv_switchon);
        callOffIcon = view.findViewById(R.id.iv_call_off);
        callOnIcon = view.findViewById(R.id.iv_call_on);
        flashOnIcon = view.findViewById(R.id.iv_switchon_flash);
        flashOffIcon = view.findViewById(R.id.iv_switchoff_flash);
        divider = view.findViewById(R.id.v2);
        switchOffIcon = view.findViewById(R.id.iv_switchoff);
        shareRow = view.findViewById(R.id.ll_share);
        darkOnIcon = view.findViewById(R.id.iv_switchon_dark);
        darkOffIcon = view.findViewById(R.id.iv_switchoff_dark);
        mostContactRow = view.findViewById(R.id.most_contact);
        speedDialRow = view.findViewById(R.id.speed_dial);
        wallpaperRow = view.findViewById(R.id.change_wallpaper);
        callButtonRow = view.findViewById(R.id.change_call_button);
        callBlockRow = view.findViewById(R.id.call_block);
        ringtoneRow = view.findViewById(R.id.change_ringtone);
        quickResponseRow = view.findViewById(R.id.quick_response);
        callAnnouncerRow = view.findViewById(R.id.call_announcer);
        LinearLayout flashOnCallRow = view.findViewById(R.id.flash_oncall);
        fakeCallRow = view.findViewById(R.id.fake_call);
        LinearLayout darkModeRow = view.findViewById(R.id.darkmode);
        rateRow = view.findViewById(R.id.ll_rate);
        policyRow = view.findViewById(R.id.ll_policy);

        // The integer given to each handler selects its action: share takes ClickActionHandler
        // code 0, and codes 1 to 8 go to the toggle icons below.
        shareRow.setOnClickListener(new ClickActionHandler(this, 0));
        // On API 23 or lower the call-block row and divider are hidden; the row still gets its
        // listener further down.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            callBlockRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        mostContactRow.setOnClickListener(new SettingsClickListener(this, 2));
        // When CallONs is true the icon named off is shown, and when false the one named on.
        if (PrefsHelper.getBoolean("CallONs")) {
            callOffIcon.setVisibility(View.VISIBLE);
            callOnIcon.setVisibility(View.GONE);
        } else {
            callOffIcon.setVisibility(View.GONE);
            callOnIcon.setVisibility(View.VISIBLE);
        }
        // Both icons of a pair get listeners, but a GONE view takes no taps, so only the visible
        // one can fire; codes 1 and 2 tell them apart.
        callOffIcon.setOnClickListener(new ClickActionHandler(this, 1));
        callOnIcon.setOnClickListener(new ClickActionHandler(this, 2));
        speedDialRow.setOnClickListener(new SettingsClickListener(this, 3));
        wallpaperRow.setOnClickListener(new SettingsClickListener(this, 4));
        callButtonRow.setOnClickListener(new SettingsClickListener(this, 5));
        callBlockRow.setOnClickListener(new SettingsClickListener(this, 6));
        ringtoneRow.setOnClickListener(new SettingsClickListener(this, 7));
        quickResponseRow.setOnClickListener(new SettingsClickListener(this, 8));
        callAnnouncerRow.setOnClickListener(new SettingsClickListener(this, 9));
        fakeCallRow.setOnClickListener(new SettingsClickListener(this, 10));
        // Rate and policy take SettingsClickListener codes 0 and 1, next to the row codes 2 to 10
        // above.
        rateRow.setOnClickListener(new SettingsClickListener(this, 0));
        policyRow.setOnClickListener(new SettingsClickListener(this, 1));
        // A stored v23 of exactly 1 shows the on icon; any other value shows off.
        if (PrefsHelper.getInt("v23") == 1) {
            switchOffIcon.setVisibility(View.GONE);
            switchOnIcon.setVisibility(View.VISIBLE);
        } else {
            switchOffIcon.setVisibility(View.VISIBLE);
            switchOnIcon.setVisibility(View.GONE);
        }
        switchOffIcon.setOnClickListener(new ClickActionHandler(this, 3));
        switchOnIcon.setOnClickListener(new ClickActionHandler(this, 4));
        // A stored dark value of 1 shows the icon named off, the reverse of the v23 pair above.
        if (PrefsHelper.getInt(1, "dark") == 1) {
            darkOffIcon.setVisibility(View.VISIBLE);
            darkOnIcon.setVisibility(View.GONE);
        } else {
            darkOffIcon.setVisibility(View.GONE);
            darkOnIcon.setVisibility(View.VISIBLE);
        }
        darkOffIcon.setOnClickListener(new ClickActionHandler(this, 5));
        darkOnIcon.setOnClickListener(new ClickActionHandler(this, 6));

        // Only the exact string "on" shows the on icon; any other value shows off.
        if (PrefsHelper.getString("flashlight").equals("on")) {
            flashOffIcon.setVisibility(View.GONE);
            flashOnIcon.setVisibility(View.VISIBLE);
        } else {
            flashOffIcon.setVisibility(View.VISIBLE);
            flashOnIcon.setVisibility(View.GONE);
        }
        flashOnIcon.setOnClickListener(new ClickActionHandler(this, 7));
        flashOffIcon.setOnClickListener(new ClickActionHandler(this, 8));
        return view;
    }

    /**
     * The write-settings screen (request 102 of the ringtone row) came back: with the grant the
     * ringtone screen opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is read from Settings.System.canWrite rather than resultCode, so coming back
        // without granting opens nothing, and other request codes are ignored.
        if (requestCode == 102 && Settings.System.canWrite(getContext())) {
            AppInstallChecker.openActivity(getContext(), new Intent(getContext(), ChangeRingtoneActivity.class));
        }
    }
}
