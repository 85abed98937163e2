/*
 * Presents a ListIterator of enum values as a list iterator over their names. transform turns an
 * element into its name, and previous applies it to the wrapped iterator's element. The index
 * methods and hasPrevious report the wrapped iterator's position unchanged. add and set always
 * throw UnsupportedOperationException, so nothing can be written through this view.
 */
package com.teltarix.icontacts;

import java.util.ListIterator;

public final class EnumNameListIterator extends TransformingIterator implements ListIterator {

    public EnumNameListIterator(ListIterator iterator) {
        super(iterator);
    }

    @Override
    public final Object transform(Object element) {
        return ((EnumValue)element).name();
    }

    @Override
    public final void add(Object element) {
        unsupportedAdd(element);
        // Not reached, because unsupportedAdd has already thrown.
        throw null;
    }

    public final boolean hasPreviousImpl() {
        return ((ListIterator)delegate).hasPrevious();
    }

    public final int nextIndexImpl() {
        return ((ListIterator)delegate).nextIndex();
    }

    public final Object previousImpl() {
        // Runs the backward element through transform, so previous yields a name rather than the
        // enum value.
        return transform(((ListIterator)delegate).previous());
    }

    public final int previousIndexImpl() {
        return ((ListIterator)delegate).previousIndex();
    }

    public final void unsupportedAdd(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void unsupportedSet(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return this.hasPreviousImpl();
    }

    @Override
    public final int nextIndex() {
        return this.nextIndexImpl();
    }

    @Override
    public final Object previous() {
        return this.previousImpl();
    }

    @Override
    public final int previousIndex() {
        return this.previousIndexImpl();
    }

    @Override
    public final void set(Object element) {
        this.unsupportedSet(element);
        // Not reached, because unsupportedSet has already thrown.
        throw null;
    }
}
