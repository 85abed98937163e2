/*
 * Parcelable pair of a name and a count. The Parcel constructor reads the string and then the int,
 * the same order writeToParcel writes them, and both methods must keep that order.
 */
package com.teltarix.icontacts;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCount implements Parcelable {
    public static final Parcelable.Creator<NamedCount> CREATOR = new ActivityResultFactory(15);
    public final int count;
    public final String name;

    public NamedCount(Parcel parcel) {
        name = parcel.readString();
        count = parcel.readInt();
    }

    public NamedCount(String str, int i) {
        this.name = str;
        this.count = i;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
    }
}
