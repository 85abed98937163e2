/*
 * Static helpers that read a TextView's include-font-padding flag and its maximum and minimum line
 * counts, returning each value unchanged from the TextView getter.
 */
package com.teltarix.icontacts;

import android.widget.TextView;

public abstract class TextViewMetrics {
    public static boolean isIncludeFontPadding(TextView textView) {
        return textView.getIncludeFontPadding();
    }

    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }

    public static int getMinLines(TextView textView) {
        return textView.getMinLines();
    }
}
