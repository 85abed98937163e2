/*
 * Models an optional that always holds a value: isPresent is true, getValue returns it, and
 * equality, hashing and the Optional.of(...) text all come from that value.
 */
package com.teltarix.icontacts;

public final class PresentOptional extends OptionalBase {
    public final Object value;

    @Override
    public boolean equals(Object obj) {
        // The value must be non-null, since equals, hashCode and toString all call methods on it.
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        return PreferenceUtils.concat("Optional.of(", this.value.toString(), ")");
    }

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
