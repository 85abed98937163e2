/*
 * A single method with no arguments, so implementers must re-query whatever they show.
 */
package com.teltarix.icontacts;

/**
 * Told after a call-log row has been deleted, so the list that shows the log can reload.
 */
public interface LogListener {
    void onCallLogChanged();
}
