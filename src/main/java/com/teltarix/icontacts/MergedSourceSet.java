/*
 * Merges three sources built from a MergeConfig. Each source is created, registered with the
 * SourceCollector and observed by this object. Updates are then fanned out to this object's own
 * listeners. dispatchUpdate calls each registered listener in the order it was added, while
 * onChanged ignores the change lists.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;
import java.util.List;

public final class MergedSourceSet implements LiveSource, ChangeListener {
    public final ArrayList<ChangeListener> listeners = new ArrayList();
    public final MutableSource first;
    public final MutableSource second;
    public final MutableSource third;
    public final boolean flag;
    public final int mode;

    public MergedSourceSet(SourceCollector sourceCollector, MergeConfig mergeConfig) {
        this.flag = mergeConfig.flag;
        this.mode = mergeConfig.mode;

        SourceHandle firstHandle = mergeConfig.first.createSource();
        // Each handle is cast to MutableSource, so a factory that returns another kind makes the
        // constructor throw ClassCastException.
        this.first = (MutableSource)firstHandle;

        SourceHandle secondHandle = mergeConfig.second.createSource();
        this.second = (MutableSource)secondHandle;

        SourceHandle thirdHandle = mergeConfig.third.createSource();
        this.third = (MutableSource)thirdHandle;

        // All three handles are registered with the collector before this object listens to any of
        // them.
        sourceCollector.addSource(firstHandle);
        sourceCollector.addSource(secondHandle);
        sourceCollector.addSource(thirdHandle);
        firstHandle.addListener(this);
        secondHandle.addListener(this);
        thirdHandle.addListener(this);
    }

    public final void addListener(ChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void dispatchUpdate() {
        int i = 0;
        // size() is read again on each pass, so a listener added during dispatch is called in the
        // same loop.
        for (; i < this.listeners.size(); i++) {
            ((ChangeListener)this.listeners.get(i)).dispatchUpdate();
        }
    }

    @Override
    public final void onChanged(List os, List vhc) {
    }
}
