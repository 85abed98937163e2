/*
 * Parcelable snapshot of list state: the selected and first visible positions, expanded and
 * collapsed index arrays with their counts, three flags and a list of entries. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, because a Parcel
 * carries no field names.
 */
package com.teltarix.icontacts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ActivityResultFactory(20);
    public int collapsedCount;
    public int[] collapsedIndices;
    public int expandedCount;
    public int[] expandedIndices;
    public int firstVisible;
    public boolean isActive;
    public boolean isExpanded;
    public boolean isLocked;
    public List entries;
    public int selectedPosition;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.firstVisible);
        parcel.writeInt(this.expandedCount);
        // An array is written only when its count is positive. The count must equal the array's
        // length, because the reader allocates that many ints and readIntArray needs the sizes to
        // match.
        if (this.expandedCount > 0) {
            parcel.writeIntArray(this.expandedIndices);
        }
        parcel.writeInt(this.collapsedCount);
        if (this.collapsedCount > 0) {
            parcel.writeIntArray(this.collapsedIndices);
        }
        parcel.writeInt(this.isExpanded ? 1 : 0);
        parcel.writeInt(this.isActive ? 1 : 0);
        parcel.writeInt(this.isLocked ? 1 : 0);
        parcel.writeList(this.entries);
    }

    public SavedState(Parcel parcel) {
        this.selectedPosition = parcel.readInt();
        this.firstVisible = parcel.readInt();
        int expandedSize = parcel.readInt();
        this.expandedCount = expandedSize;
        // A count of zero or less leaves the array null.
        if (expandedSize > 0) {
            this.expandedIndices = new int[expandedSize];
            parcel.readIntArray(this.expandedIndices);
        }
        int collapsedSize = parcel.readInt();
        this.collapsedCount = collapsedSize;
        if (collapsedSize > 0) {
            this.collapsedIndices = new int[collapsedSize];
            parcel.readIntArray(this.collapsedIndices);
        }
        boolean locked = true;
        // Flags are written as 1 or 0; on reading, any value other than 1 means false.
        this.isExpanded = parcel.readInt() == 1;
        this.isActive = parcel.readInt() == 1;
        if (parcel.readInt() != 1) {
            locked = false;
        }
        this.isLocked = locked;
        // Entries are read with SavedStateEntry's class loader, so each element's class must be
        // one that loader can find.
        this.entries = parcel.readArrayList(SavedStateEntry.class.getClassLoader());
    }

    public SavedState() {
    }

    /**
     * The copy shares the source's index arrays and entry list, so changes to them show in both.
     */
    public SavedState(SavedState savedState) {
        this.expandedCount = savedState.expandedCount;
        this.selectedPosition = savedState.selectedPosition;
        this.firstVisible = savedState.firstVisible;
        this.expandedIndices = savedState.expandedIndices;
        this.collapsedCount = savedState.collapsedCount;
        this.collapsedIndices = savedState.collapsedIndices;
        this.isExpanded = savedState.isExpanded;
        this.isActive = savedState.isActive;
        this.isLocked = savedState.isLocked;
        this.entries = savedState.entries;
    }
}
