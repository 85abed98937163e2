/*
 * Static pass-through helpers that read and write the maximum horizontal and vertical scroll
 * offsets of an AccessibilityRecord, each forwarding straight to the record's matching method.
 */
package com.teltarix.icontacts;

import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordScrollHelper {
    public static int getMaxScrollX(AccessibilityRecord event) {
        return event.getMaxScrollX();
    }

    public static int getMaxScrollY(AccessibilityRecord event) {
        return event.getMaxScrollY();
    }

    public static void setMaxScrollX(AccessibilityRecord event, int maxScrollX) {
        event.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord event, int maxScrollY) {
        event.setMaxScrollY(maxScrollY);
    }
}
