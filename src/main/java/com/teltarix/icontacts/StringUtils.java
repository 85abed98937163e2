package com.teltarix.icontacts;

import java.util.regex.Pattern;

public abstract class StringUtils {
    static {
        // Compiled at class load; the result is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * True for null, for the empty string, and for text that trim reduces to empty.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
