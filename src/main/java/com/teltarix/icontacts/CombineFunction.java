/*
 * Provides seven shared two-argument fold functions, picked by mode, that combine an accumulator
 * with a context element. Mode 0 joins element strings with commas, and modes 1 and 2 merge an
 * element into a context. Modes 3, 4 and 6 return the accumulator unchanged, and mode 5 returns
 * null. Mode 1 builds its merge by hand: it drops any element with the same key and rebuilds the
 * ContextPair chain around the interceptor entry. Mode 2 uses the context's own plus.
 */
package com.teltarix.icontacts;

public final class CombineFunction extends LambdaBase implements BiInvokable {
    public static final CombineFunction STRING_JOIN = new CombineFunction(0);
    public static final CombineFunction SET_APPEND = new CombineFunction(1);
    public static final CombineFunction SET_FILTER = new CombineFunction(2);
    public static final CombineFunction BOOLEAN_PASS = new CombineFunction(3);
    public static final CombineFunction IDENTITY_PASS = new CombineFunction(4);
    public static final CombineFunction NULL_PASS = new CombineFunction(5);
    public static final CombineFunction GET_PASS = new CombineFunction(6);;

    /**
     * Selects the branch in invoke; values 0 to 5 have their own cases and anything else falls to
     * the default.
     */
    public final int mode;

    public CombineFunction(int mode) {
        super(2);
        this.mode = mode;
    }

    // In mode 1 the element is added so that an interceptor, if present, stays outermost.
    public final CoroutineContextElement combineContext(Element element, CoroutineContextElement left) {
        CoroutineContextElement result;
        if (this.mode == 1) {
            Checks.checkParameter(left, "acc");
            Checks.checkParameter(element, "element");
            CoroutineContextElement acc = left;
            Element nullableContext = element;
            // Dropping the element's key first means a repeated key replaces the old entry instead
            // of adding a second one.
            CoroutineContextElement thisCollection = acc.minusKey(nullableContext.getKey());
            // When nothing else remains, the new element alone is the result.
            if (thisCollection == EmptyContext.INSTANCE) {
                result = (CoroutineContextElement) nullableContext;
            } else {
                ContextKey interceptor = ContextKey.INSTANCE;
                ContextElement nullableContinuationInterceptor = (ContextElement) thisCollection.get(interceptor);
                if (nullableContinuationInterceptor == null) {
                    result = new ContextPair(nullableContext, thisCollection);
                } else {
                    thisCollection = thisCollection.minusKey(interceptor);
                    // If only the interceptor was left, it is paired directly with the new
                    // element.
                    if (thisCollection == EmptyContext.INSTANCE) {
                        result = new ContextPair(nullableContinuationInterceptor, nullableContext);
                    } else {
                        result = new ContextPair(nullableContinuationInterceptor, new ContextPair(nullableContext, thisCollection));
                    }
                }
            }
        } else {
            // Any mode other than 1, which from invoke means mode 2, delegates to the context's
            // plus.
            result = left.plus(element);
        }

        return result;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.mode) {
            case 0:
                String acc = (String) o1; Element element = (Element)o2;
                Checks.checkParameter(acc, "acc");
                Checks.checkParameter(element, "element");
                // An empty accumulator gets no leading separator: folding X then Y gives "X", then
                // "X, Y".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 1:
            case 2:
                CoroutineContextElement left = (CoroutineContextElement) o1;
                return combineContext((Element) o2, left);
            case 3:
                // Returns the accumulator flag unchanged, whatever the element is.
                boolean acc1 = (Boolean)o1; Element element1 = (Element)o2;
                return Boolean.valueOf(acc1);
            case 4:
                Element element3 = (Element) o2;
                return o1;
            case 5:
            {
                // Returns null regardless of the element, once verify has been called on the
                // accumulator.
                PreferenceUtils.verify(o1);
                Element element2 = (Element) o2;
                return null;
            }
            default:
                // Modes 6 and above return the fold state unchanged.
                FoldState state = (FoldState) o1;
                Element element4 = (Element) o2;
                return state;
        }
    }
}
