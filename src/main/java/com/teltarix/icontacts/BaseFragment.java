/*
 * Final wrappers over Fragment's own calls. getHostContext and getHostActivity both return
 * getActivity(), which is null while the fragment is not attached, and getResources throws in that
 * state.
 */
package com.teltarix.icontacts;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Base of the main screen's tab fragments. */
public class BaseFragment extends Fragment {

    public final Activity getHostContext() {
        return getActivity();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    public final Activity getHostActivity() {
        return getActivity();
    }

    public final void startIntent(Intent intent) {
        startActivity(intent);
    }
}
