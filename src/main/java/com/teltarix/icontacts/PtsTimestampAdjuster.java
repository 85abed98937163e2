package com.teltarix.icontacts;

/**
 * Offsets sample timestamps according to a first sample timestamp. 33-bit PTS values that wrap
 * around are also supported.
 */
public final class PtsTimestampAdjuster {

  /** Marks a timestamp that is not set. */
  private static final long TIME_UNSET = -Long.MAX_VALUE;
  private static final long MICROS_PER_SECOND = 1000000L;
  /** Range of the 33-bit PTS counter. */
  private static final long PTS_WRAPAROUND = 8589934592L;

  /** Supplies the first sample timestamp when it is set to 9223372036854775806L. */
  public final ThreadLocal<Long> pendingValue;

  public long firstTimestamp;
  public long timestampOffset;
  public long lastTimestamp;

  /** Initializes an instance with a first sample timestamp of zero. */
  public PtsTimestampAdjuster() {
    pendingValue = new ThreadLocal<>();
    reset(/* firstSampleTimestampUs= */ 0);
  }

  /**
   * Sets the timestamp of the first sample, in microseconds.
   *
   * <p>You can invoke this method multiple times to reset the timestamp adjuster. Samples returned
   * by {@link #adjustSampleTimestamp(long)} will then have zero-based timestamps with respect to the
   * specified {@code firstSampleTimestampUs}. {@link Long#MAX_VALUE} means no offset is applied.
   */
  public synchronized void reset(long firstSampleTimestampUs) {
    firstTimestamp = firstSampleTimestampUs;
    // Long.MAX_VALUE means no offset, so the offset is fixed at 0; otherwise it stays unset until
    // the first sample.
    timestampOffset = firstTimestamp == Long.MAX_VALUE ? 0 : TIME_UNSET;
    lastTimestamp = TIME_UNSET;
  }

  /** Returns the timestamp of the first sample, in microseconds. */
  public synchronized long getFirstSampleTimestampUs() {
    // Both markers, no offset and pending value, are reported as unset.
    return firstTimestamp != Long.MAX_VALUE && firstTimestamp != 9223372036854775806L
        ? firstTimestamp
        : TIME_UNSET;
  }

  /**
   * Converts a timestamp from the 90 kHz PTS time-base to microseconds and adjusts it.
   *
   * @param pts The PTS to adjust.
   * @return The adjusted timestamp.
   */
  public long adjustTsTimestamp(long pts) {
    // An unset input passes through without touching any state.
    if (pts == TIME_UNSET) {
      return TIME_UNSET;
    }
    synchronized (this) {
      if (lastTimestamp != TIME_UNSET) {
        // The wrap count for the current PTS may be closestWrapCount or (closestWrapCount - 1),
        // and we need to snap to the one closest to lastSampleTimestampUs.
        long lastPts = 90000 * lastTimestamp / MICROS_PER_SECOND;
        // Rounds to the nearest multiple of 2^33. For example, lastPts 8,589,934,000 gives a wrap
        // count of 1, so pts 100 becomes 8,589,934,692.
        long closestWrapCount = (lastPts + (PTS_WRAPAROUND / 2)) / PTS_WRAPAROUND;
        long ptsWrapBelow = pts + (closestWrapCount - 1) * PTS_WRAPAROUND;
        long ptsWrapAbove = pts + closestWrapCount * PTS_WRAPAROUND;
        // On a tie the higher wrap is chosen.
        pts =
            Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                ? ptsWrapBelow
                : ptsWrapAbove;
      }
      // Multiplies before dividing to keep precision: 90,000 ticks equal 1,000,000 µs.
      return adjustSampleTimestamp((pts * MICROS_PER_SECOND) / 90000);
    }
  }

  /**
   * Offsets timestamps according to the first sample timestamp.
   *
   * @param timeUs The timestamp to adjust, in microseconds.
   * @return The adjusted timestamp.
   */
  public synchronized long adjustSampleTimestamp(long timeUs) {
    // An unset input passes through without touching any state.
    if (timeUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    // The first sample fixes the offset so that it maps to firstTimestamp; later samples reuse
    // that offset.
    if (timestampOffset == TIME_UNSET) {
      long adjustedTimestamp = firstTimestamp;
      if (adjustedTimestamp == 9223372036854775806L) {
        // In pending mode the first timestamp must already be set in this thread's ThreadLocal.
        adjustedTimestamp = pendingValue.get();
      }
      timestampOffset = adjustedTimestamp - timeUs;
      // Wakes any threads waiting on this object's monitor now that the offset is known.
      notifyAll();
    }
    // Stores the unadjusted time, which adjustTsTimestamp uses to choose the wrap.
    lastTimestamp = timeUs;
    return timeUs + timestampOffset;
  }

  /**
   * Returns the offset between the current time-base and the original source time-base, or
   * TIME_UNSET if not yet known.
   */
  public synchronized long getTimestampOffsetUs() {
    return timestampOffset;
  }
}
