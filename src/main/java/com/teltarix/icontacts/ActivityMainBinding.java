/*
 * Inflates the main screen's layout and finds its views once, keeping them in final fields for the
 * screen to use. inflate is the only way in, since the constructor is private. It inflates with no
 * parent and without attaching, so the caller places getRoot() on screen itself. The bottom bar
 * has five tabs, each with an icon, a label and a container, plus a badge count view and the pager
 * that holds the tab pages.
 */
package com.teltarix.icontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.icontacts.utils.NonSwipeableViewPager;

/** View binding of layout/activity_main.xml, written by hand (no generator runs under Maven). */
public final class ActivityMainBinding {
    private final View root;
    public final NonSwipeableViewPager fragmentContainer;
    public final TextView tvBadgeCount;
    public final ImageView ivFav, ivRecent, ivContact, ivKeypad, ivSetting;
    public final TextView tvFav, tvRecent, tvContact, tvKeypad, tvSetting;
    public final View llFav, llRecent, llContact, llKeypad, llSetting;

    private ActivityMainBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is absent from the layout, so a missing view
        // turns up later as a null field rather than failing here.
        fragmentContainer = root.findViewById(R.id.fragment_container);
        tvBadgeCount = root.findViewById(R.id.tv_badge_count);
        ivFav = root.findViewById(R.id.iv_fav);
        ivRecent = root.findViewById(R.id.iv_recent);
        ivContact = root.findViewById(R.id.iv_contact);
        ivKeypad = root.findViewById(R.id.iv_keypad);
        ivSetting = root.findViewById(R.id.iv_setting);
        tvFav = root.findViewById(R.id.tv_fav);
        tvRecent = root.findViewById(R.id.tv_recent);
        tvContact = root.findViewById(R.id.tv_contact);
        tvKeypad = root.findViewById(R.id.tv_keypad);
        tvSetting = root.findViewById(R.id.tv_setting);
        llFav = root.findViewById(R.id.ll_fav);
        llRecent = root.findViewById(R.id.ll_recent);
        llContact = root.findViewById(R.id.ll_contact);
        llKeypad = root.findViewById(R.id.ll_keypad);
        llSetting = root.findViewById(R.id.ll_setting);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return root;
    }
}
