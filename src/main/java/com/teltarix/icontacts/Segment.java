package com.teltarix.icontacts;

/**
 * A segment of a buffer.
 *
 * <p>Each segment is a circularly-linked list node referencing the following and preceding
 * segments.
 *
 * <p>The underlying byte array of a segment may be shared with other segments. Only the owner
 * segment is allowed to write to the array, at {@code limit} and beyond; the data of a shared
 * segment may not be moved.
 */
public final class Segment {
    /**
     * Backing array; the no-arg constructor always allocates 8192 bytes, which is the capacity
     * writeTo assumes for any sink.
     */
    public final byte[] data;
    /**
     * True only for segments made by the no-arg constructor; writeTo accepts only such a segment
     * as its sink.
     */
    public final boolean locked;
    public Segment next;
    public Segment prev;
    public boolean shared;

    public int pos;

    public int limit;

    public Segment() {
        this.data = new byte[8192];
        this.locked = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        Checks.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.locked = false;
    }

    /**
     * Unlinks this node and returns its successor, or null when it was the only node. Both links
     * must be set, and both end up null.
     */
    public final Segment pop() {
        Segment next = this.next;
        Segment result = next == this ? null : next;
        Segment prev = this.prev;
        Checks.checkNotNull(prev);
        prev.next = next;
        Segment next2 = this.next;
        Checks.checkNotNull(next2);
        next2.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts the segment right after this one; this.next must already be set, as it is in a
     * circular list.
     */
    public final void push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        Segment next = this.next;
        Checks.checkNotNull(next);
        next.prev = segment;
        this.next = segment;
    }

    /**
     * Marks this segment shared as well, so writeTo will not compact either copy. The copy is not
     * locked, so it can never be a writeTo sink.
     */
    public final Segment share() {
        this.shared = true;
        int pos = this.pos;
        int limit = this.limit;
        return new Segment(this.data, pos, limit, true);
    }

    /**
     * Moves byteCount bytes from this.pos to sink.limit; the caller must ensure this segment holds
     * that many. Example: sink pos 6000, limit 8000, byteCount 1000 gives 9000 > 8192, so 2000
     * bytes shift to 0, then writing fills up to 3000.
     */
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.locked) {
            throw new IllegalStateException("only owner can write".toString());
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        byte[] sinkData = sink.data;
        if (newLimit > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            int sinkPos = sink.pos;
            if (newLimit - sinkPos > 8192) {
                throw new IllegalArgumentException();
            }
            // Move the sink's bytes to the start of its array to make room.
            ByteArrays.copyInto(0, sinkPos, sinkLimit, sinkData, sinkData);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        int sinkLimitNow = sink.limit;
        int pos = this.pos;
        ByteArrays.copyInto(sinkLimitNow, pos, pos + byteCount, this.data, sinkData);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
