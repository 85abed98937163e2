/*
 * Closed outcome of a channel, with an optional cause. Two instances are equal when their causes
 * are equal, including both null; a null cause hashes to 0 and prints as "Closed(null)".
 */
package com.teltarix.icontacts;

public final class ClosedState extends ChannelOutcome {
    public final Throwable cause;

    public ClosedState(Throwable th) {
        this.cause = th;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof ClosedState) && Checks.areEqual(this.cause, ((ClosedState) obj).cause)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
