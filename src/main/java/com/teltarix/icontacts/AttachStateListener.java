/*
 * Implementers get one call per attach and one per detach.
 */
package com.teltarix.icontacts;

/**
 * Callback pair for when an item is attached and when it is detached.
 */
public interface AttachStateListener {
    void onAttach(AttachedItem attachedItem);

    void onDetach(DetachedItem detachedItem);
}
