/*
 * Immutable list of TrackGroups with value equality and a hash code that is cached after the first
 * call.
 */
package com.teltarix.icontacts;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length;

    public final ImmutableList trackGroups;

    public int hashCodeCache;

    static {
        Integer.toString(0, 36);
    }

    /**
     * Copies the groups and compares every pair, which is quadratic in the count. Duplicates are
     * only logged as errors, not rejected, so the array still holds them.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {

        this.trackGroups = ImmutableLists.copyOf(trackGroups);
        this.length = trackGroups.length;
        for (int i = 0; i < this.trackGroups.size; i++) {
            for (int j = i + 1; j < this.trackGroups.size; j++) {
                if (this.trackGroups.get(i).equals(this.trackGroups.get(j))) {
                    Log2.error("TrackGroupArray", "", new IllegalArgumentException(
                            "Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final TrackGroup get(int index) {
        return (TrackGroup) trackGroups.get(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        // Equal only when both length and the group lists match, compared element by element
        // through the list's equals.
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public final int hashCode() {
        // Zero also means "not yet computed", so a list whose hash is 0 is recomputed on every
        // call, and each recomputation returns the same value.
        if (hashCodeCache == 0) {
            hashCodeCache = trackGroups.hashCode();
        }
        return hashCodeCache;
    }
}
