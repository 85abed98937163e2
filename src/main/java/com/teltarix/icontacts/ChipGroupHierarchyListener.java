/*
 * Wires a ChipGroup to the chips placed directly inside it. Each added Chip gets a generated id if
 * it has none, and a chip that is already checked is reported to the group. The chip is then given
 * the group's internal checked-change listener, which is cleared again when the chip is removed.
 * Every add and remove, chip or not, is then passed on to the optional pass-through listener.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public ViewGroup.OnHierarchyChangeListener passThroughListener;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == chipGroup && child instanceof Chip) {
            // The group call below takes the chip's id, so a chip with NO_ID is given a generated
            // one first.
            if (child.getId() == View.NO_ID) {
                WeakHashMap views = ViewRegistry.views;
                child.setId(ViewTags.generateViewId());
            }

            Chip chip = (Chip) child;
            if (chip.isChecked()) {
                chipGroup.b(chip.getId());
            }
            chip.setOnCheckedChangeListenerInternal(chipGroup.F);
        }
        if (passThroughListener != null) {
            passThroughListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Detaching the internal listener stops a removed chip from reporting check changes to
        // this group.
        if (parent == chipGroup && child instanceof Chip) {
            ((Chip) child).setOnCheckedChangeListenerInternal(null);
        }
        if (passThroughListener != null) {
            passThroughListener.onChildViewRemoved(parent, child);
        }
    }
}
