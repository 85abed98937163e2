/*
 * A single shared mapper whose apply only casts its input to ResultItem.
 */
package com.teltarix.icontacts;

public final class ResultCastFunction implements ValueMapper {
    public static final ResultCastFunction INSTANCE = new ResultCastFunction();

    @Override
    public final Object apply(Object obj) {
        return (ResultItem) obj;
    }
}
