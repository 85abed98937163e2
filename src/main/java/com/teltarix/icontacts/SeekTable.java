/*
 * Keeps parallel arrays of timestamps and byte offsets and turns a time into the seek entries
 * around it. It also derives two packed tags from the stream index and a type.
 */
package com.teltarix.icontacts;

public final class SeekTable {
   public final int fourccTag;
   public final int fourccTagAlt;
   public int[] timestamps;
   public long[] offsets;
   public int currentIndex;
   public int pendingCount;
   public int maxCount;
   public final int timeUnitDivisor;

   public int lastIndex;
   public int lastSize;
   public final long timescale;
   public final StreamInfo trackInfo;

   public SeekTable(int streamIndex, int type, long timescale, int divisor, StreamInfo trackInfo) {
      // Any type other than 1 is treated as 2.
      if (type != 1) {
         type = 2;
      }

      this.timescale = timescale;
      this.timeUnitDivisor = divisor;
      this.trackInfo = trackInfo;
      boolean isSecondType = type == 2;
      int baseTag = isSecondType ? 1667497984 : 1651965952;
      // Two ASCII digits of the stream index: tens in the low byte, ones in the next
      int indexTag = (streamIndex % 10 + 48 << 8) | streamIndex / 10 + 48;
      this.fourccTag = baseTag | indexTag;
      // The alternate tag exists only for type 2, and type 1 gets -1.
      this.fourccTagAlt = isSecondType ? indexTag | 1650720768 : -1;
      // Both arrays start with 512 slots.
      this.offsets = new long[512];
      this.timestamps = new int[512];
   }

   public final SeekEntryPair getSeekPoints(long t) {
      // Stored timestamps count units of timescale / divisor, using integer division. For example,
      // timescale 1000000 and divisor 25 give a unit of 40000, so t = 120000 becomes 3. A
      // timescale below the divisor makes the unit 0, and this division throws
      // ArithmeticException.
      int target = (int)(t / (this.timescale * 1L / (long)this.timeUnitDivisor));
      int position = SearchUtils.binarySearchFloor(this.timestamps, target, true, true);
      // An exact hit returns the same entry twice. Otherwise, the entry at the returned position
      // is paired with the next one if the next index is inside the array.
      if (this.timestamps[position] == target) {
         SeekEntry point = getSeekPoint(position);
         return new SeekEntryPair(point, point);
      } else {
         SeekEntry floorPoint = this.getSeekPoint(position);
         int nextPosition = position + 1;
         return nextPosition < this.offsets.length ? new SeekEntryPair(floorPoint, this.getSeekPoint(nextPosition)) : new SeekEntryPair(floorPoint, floorPoint);
      }
   }

   /**
    * Converts back by multiplying the stored value by the same unit. For example, 3 with a unit of
    * 40000 gives 120000, paired with the offset at that index.
    */
   public final SeekEntry getSeekPoint(int index) {
      return new SeekEntry(
         this.timescale * 1L / (long)this.timeUnitDivisor * this.timestamps[index],
         this.offsets[index]
      );
   }
}
