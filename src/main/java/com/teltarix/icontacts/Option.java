/*
 * A keyed option holding a value and a Converter, whose identity is its key alone. equals and
 * hashCode use only key, so two Options with the same key but different values are equal. The
 * constructor rejects a null or empty key with IllegalArgumentException. of takes the value first
 * and the key second, and uses the shared DEFAULT_CONVERTER. cachedBytes is volatile, so a write
 * by one thread is visible to others.
 */
package com.teltarix.icontacts;

import android.text.TextUtils;

public final class Option {
    public static final DefaultConverter DEFAULT_CONVERTER = new DefaultConverter();

    public final String key;

    public final Object value;

    public final Converter converter;

    public volatile byte[] cachedBytes;

    public Option(String key, Object value, Converter converter) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.converter = converter;
    }

    @Override
    public final String toString() {
        return PreferenceUtils.joinParts(new StringBuilder("Option{key='"), this.key, "'}");
    }

    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_CONVERTER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return (this).key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this).key.hashCode();
    }
}
