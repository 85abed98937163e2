/*
 * Maps a ValueHolder to a TaggedValue with tag 3 carrying its value, or a null value when the
 * input itself is null.
 */
package com.teltarix.icontacts;

public final class ResultMapper implements sp4 {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final Object apply(Object input) {
        ValueHolder holder = (ValueHolder) input;
        return new TaggedValue(holder != null ? holder.value : null, 3);
    }
}
