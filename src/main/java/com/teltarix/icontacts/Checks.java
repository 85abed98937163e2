/*
 * Static helpers that throw NullPointerException with different messages; the constructor is
 * private because the class has no state.
 */
package com.teltarix.icontacts;

/**
 * Null and equality checks that the Kotlin-compiled code calls: a null where a value is required
 * throws NullPointerException naming the parameter or expression.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * checkParameter and checkParamNotNull both delegate to checkNotNullParameter, so all three
     * give the same message.
     */
    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParamNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and one null is not: areEqual(null, null) is true, and
        // areEqual(null, "a") is false; otherwise the first value's equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
