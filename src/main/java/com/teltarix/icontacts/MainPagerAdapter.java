/*
 * Serves pages from two public lists that callers fill directly. The fragment list alone sets the
 * page count, and the titles list may be shorter.
 */
package com.teltarix.icontacts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of a pager: the fragments in the order added, with an optional title each. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        this(fragmentManager);
    }

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored fragment instance each time for a position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null instead of throwing; with three fragments and two titles,
        // position 2 has no title.
        return position < titles.size() ? titles.get(position) : null;
    }
}
