package com.teltarix.icontacts;

/**
 * Base class that ignores the destroy callback.
 */
public abstract class DestroyAwareBase implements DestroyListener {

    /**
     * Final, so subclasses cannot react to destroy.
     */
    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
