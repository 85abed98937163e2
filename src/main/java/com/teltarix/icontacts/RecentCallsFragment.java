/*
 * Shows the recent-calls screen. It has a header with edit, done and clear labels, two tabs named
 * all and missed, and a child container holding either a CallLogFragment or a MissedCallsFragment.
 * The stored string "loaddata" decides which tab gets gradient_bg and which child is shown, and
 * the stored flag "editclick" decides which header labels are visible. Each click goes to a
 * RecentsHeaderClickListener built with this fragment and a code from 0 to 4. When the static
 * needsReload flag is true, the next onResume clears it and rebuilds the tabs and the child once.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RecentCallsFragment extends BaseFragment {

    public TextView allTab;
    public TextView missedTab;
    /**
     * Static, so one flag is shared by every instance. onResume acts on it only when permission is
     * present, and then resets it to false.
     */
    public static boolean needsReload;
    /**
     * These static views are reassigned on each onCreateView, so they always refer to the most
     * recently inflated layout.
     */
    public static TextView clearText;
    public static TextView doneText;
    public static TextView editText;


    @Override
    public final void onResume() {
        super.onResume();
        // Both conditions must hold. If permission is missing, the flag stays true and is handled
        // at a later resume.
        if (!PrefsHelper.isPermissionMissing(getHostContext()) && needsReload) {
            needsReload = false;
            updateTabs();
            // Any value other than "all" highlights the missed tab here.
            if (PrefsHelper.getString("loaddata").equals("all")) {
                allTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
                missedTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
            } else {
                allTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
                missedTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
            }
        }
    }

    /**
     * Replaces whatever is in the fragmaent container with the given fragment and commits. A null
     * fragment is ignored, and false is returned.
     */
    public final boolean showFragment(BaseFragment baseFragment) {
        if (baseFragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragmaent, baseFragment).commit();
            return true;
        }
       return false;
    }



    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recent, viewGroup, false);

        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.native_ad_PE_pkms);

        allTab = (TextView) inflate.findViewById(R.id.all);
        missedTab = (TextView) inflate.findViewById(R.id.missed);
        clearText = (TextView) inflate.findViewById(R.id.tv_clear);
        doneText = (TextView) inflate.findViewById(R.id.tv_done);
        editText = (TextView) inflate.findViewById(R.id.tv_edit);


        // Without permission no child is added, so the container stays empty.
        if (!PrefsHelper.isPermissionMissing(getHostContext())) {
            showFragment(new CallLogFragment());
        }


        // In edit mode done and clear are shown and edit is hidden; otherwise it is the reverse.
        if (PrefsHelper.getBoolean("editclick")) {
            doneText.setVisibility(View.VISIBLE);
            clearText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        } else {
            doneText.setVisibility(View.GONE);
            clearText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        }
        // Listener codes: 0 edit label, 1 clear, 2 done, 3 all tab, 4 missed tab.
        editText.setOnClickListener(new RecentsHeaderClickListener(this, 0));


        // An empty or unknown value highlights the missed tab here, whereas updateTabs does
        // nothing for such a value.
        if (PrefsHelper.getString("loaddata").equals("all")) {
            allTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
            missedTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
        } else {
            allTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
            missedTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
        }

        clearText.setOnClickListener(new RecentsHeaderClickListener(this, 1));
        doneText.setOnClickListener(new RecentsHeaderClickListener(this, 2));
        allTab.setOnClickListener(new RecentsHeaderClickListener(this, 3));
        missedTab.setOnClickListener(new RecentsHeaderClickListener(this, 4));
        return inflate;
    }

    /**
     * Swaps in the child that matches "loaddata": "all" gives CallLogFragment and "missed" gives
     * MissedCallsFragment. For any other value it returns before changing backgrounds or the
     * child, so the previous child stays.
     */
    public final void updateTabs() {
        BaseFragment baseFragment;
        if (PrefsHelper.getString("loaddata").equals("all")) {
            PrefsHelper.putString("loaddata", "all");
            allTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
            missedTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
            baseFragment = new CallLogFragment();
        } else if (PrefsHelper.getString("loaddata").equals("missed")) {
            PrefsHelper.putString("loaddata", "missed");
            missedTab.setBackground(getHostResources().getDrawable(R.drawable.gradient_bg));
            allTab.setBackground(getHostResources().getDrawable(R.drawable.bg_none));
            baseFragment = new MissedCallsFragment();
        } else {
            return;
        }
        showFragment(baseFragment);
    }
}
