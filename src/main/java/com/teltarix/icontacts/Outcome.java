/*
 * Immutable result that pairs a success flag with an optional Throwable, plus shared SUCCESS and
 * FAILURE instances.
 */
package com.teltarix.icontacts;

public final class Outcome {
    public static Outcome SUCCESS;
    public static Outcome FAILURE;

    static {
        // When FeatureFlags.ENABLED is true, both shared instances stay null, so code that reads
        // them must handle null.
        if (FeatureFlags.ENABLED) {
            SUCCESS = null;
            FAILURE = null;
        } else {
            // The shared instances carry no error.
            FAILURE = new Outcome(null, false);
            SUCCESS = new Outcome(null, true);
        }
    }

    public Outcome(Throwable error, boolean succeeded) {
        this.succeeded = succeeded;
        this.error = error;
    }

    public final boolean succeeded;
    public final Throwable error;
}
