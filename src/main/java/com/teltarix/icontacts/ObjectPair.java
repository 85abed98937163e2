/*
 * Immutable pair of two values, either of which may be null, with equality, hash and text based on
 * both values.
 */
package com.teltarix.icontacts;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        // Both positions must match by ObjectUtils.areEqual; a pair never equals an object that is
        // not an ObjectPair.
        if (ObjectUtils.areEqual(other.first, this.first) && ObjectUtils.areEqual(other.second, this.second)) {
            return true;
        }
        return false;
    }

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // A null value hashes to 0.
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // XOR makes the order irrelevant: (a, b) and (b, a) hash the same, and a pair of two equal
        // values hashes to 0.
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        // String.valueOf prints null values as "null", for example Pair{null x}.
        return "Pair{" + String.valueOf(this.first) + " " + String.valueOf(this.second) + "}";
    }
}
