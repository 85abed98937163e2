/*
 * Remembers by item id which single swipe row of a list is open, and replays that state onto
 * whatever row view is bound to the id. attach must run each time a view is bound. The listener it
 * installs records opens and closes, and with hasDragLock it closes the previously open row before
 * recording the new one.
 */
package com.teltarix.icontacts;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of the swipe rows of one list by item id, so a recycled row view
 * shows its own item's state. With hasDragLock set, opening a row closes the one open before.
 */
public final class DragHelper {
    public boolean hasDragLock;
    private final Map<String, SwipeLayout> rows = new HashMap<>();
    private String openId;

    public void attach(final SwipeLayout layout, final String id) {
        // A recycled view may still be mapped under its previous item's id; removing it first
        // keeps each view under exactly one id.
        rows.values().remove(layout);
        rows.put(id, layout);
        // Cleared before setOpen, so any callback made during the restore cannot reach the
        // listener of the item this view showed before.
        layout.swipeListener = null;
        layout.setLockDrag(false);
        // Only the remembered id is shown open; every other bound row is shown closed.
        layout.setOpen(id.equals(openId), false);
        layout.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeLayout opened) {
                if (hasDragLock && openId != null && !openId.equals(id)) {
                    SwipeLayout other = rows.get(openId);
                    if (other != null) {
                        other.setOpen(false, true);
                    }
                }
                // Set after closing the other row, because that close may report onClosed for the
                // old id and clear openId on the way.
                openId = id;
            }

            @Override
            public void onClosed(SwipeLayout closed) {
                // Closing a row that is not the remembered one leaves openId alone.
                if (id.equals(openId)) {
                    openId = null;
                }
            }
        };
    }
}
