/*
 * Holds two strings, key and value, fixed when the pair is built.
 */
package com.teltarix.icontacts;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
