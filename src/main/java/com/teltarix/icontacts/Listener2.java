package com.teltarix.icontacts;

/**
 * Callback pair for when an item is attached and when it is detached.
 */
public interface Listener2 {
    void onAttach(AttachedItem attachedItem);

    void onDetach(DetachedItem detachedItem);
}
