/*
 * Presents a BaseList as a sequential list: size and clear go straight to the wrapped list, and
 * each iterator from the wrapped list is wrapped in an EnumNameListIterator, so iteration passes
 * through that adapter.
 */
package com.teltarix.icontacts;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ListWrapper extends AbstractSequentialList implements Serializable {
    public final List list;

    public ListWrapper(BaseList baseList) {
        this.list = baseList;
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new EnumNameListIterator(this.list.listIterator(i));
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
