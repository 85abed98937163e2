/*
 * Follows the same pattern as the announcer binding, for the block screen's empty-state view and
 * RecyclerView, both looked up once from the root.
 */
package com.teltarix.icontacts.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltarix.icontacts.R;

/** Hand-written view binding for activity_call_block (nothing generates bindings under Maven). */
public final class ActivityCallBlockBinding {
    public final View rootView;
    public final View emptyView;
    public final RecyclerView recyclerView;

    private ActivityCallBlockBinding(View rootView) {
        this.rootView = rootView;
        this.emptyView = rootView.findViewById(R.id.tv_empty);
        this.recyclerView = rootView.findViewById(R.id.rv_list);
    }

    public static ActivityCallBlockBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root element's layout params are not applied until the caller
        // attaches the view.
        return bind(inflater.inflate(R.layout.activity_call_block, null, false));
    }

    public static ActivityCallBlockBinding bind(View view) {
        return new ActivityCallBlockBinding(view);
    }

    public View getRoot() {
        return rootView;
    }
}
