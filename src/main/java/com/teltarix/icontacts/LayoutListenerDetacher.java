/*
 * Listener that, when its view leaves the window, removes the owning popup's global layout
 * listener and then unregisters itself, so it acts at most once. The type field picks the owner's
 * class: 0 means a CascadingPopup, any other value a StandardPopup. Both branches do the same
 * steps on their own popup's treeObserver and globalLayoutListener fields.
 */
package com.teltarix.icontacts;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListenerDetacher implements View.OnAttachStateChangeListener {
    public final PopupMenuBase owner;
    /**
     * Must match the owner's real class, since onViewDetachedFromWindow casts owner on this value.
     */
    public final int type;

    public LayoutListenerDetacher(PopupMenuBase owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                CascadingPopup cascadingPopup = (CascadingPopup) this.owner;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws on removal, so the stored
                    // observer is swapped for the view's current one first.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.globalLayoutListener);
                }
                // Unregistering here stops a later detach from removing the listener again.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                StandardPopup standardPopup = (StandardPopup) this.owner;
                ViewTreeObserver observer = standardPopup.treeObserver;
                if (observer != null) {
                    // Same swap as the cascading branch: a dead observer is replaced by the view's
                    // current one before removing the listener.
                    if (!observer.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
