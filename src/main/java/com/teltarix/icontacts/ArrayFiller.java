/*
 * Fills a preallocated array of context elements one call at a time: each invoke stores the
 * element argument at the shared counter's current index, advances the counter and returns Unit.
 */
package com.teltarix.icontacts;

public final class ArrayFiller extends LambdaBase implements Function2 {
    public final CoroutineContextElement[] $elements;
    public final IntCounter $index;

    public ArrayFiller(CoroutineContextElement[] coroutineContextElementArr, IntCounter intCounter) {
        super(2);
        this.$elements = coroutineContextElementArr;
        this.$index = intCounter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        Element element = (Element) obj2;
        Checks.checkNotNullParameter(unit, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(element, "element");
        CoroutineContextElement[] coroutineContextElementArr = this.$elements;
        IntCounter intCounter = this.$index;
        int i = intCounter.value;
        // Post-increment, so the slot written is the old value: a counter starting at 0 fills
        // slots 0, 1, 2 in call order, and the array must have at least as many slots as there are
        // calls.
        intCounter.value = i + 1;
        coroutineContextElementArr[i] = element;
        return Unit.INSTANCE;
    }
}
