/*
 * Immutable Parcelable value pairing an activity result code with an optional Intent. The parcel
 * layout is the int code, then an int presence flag, then the Intent only when that flag is 1. The
 * Parcel constructor reads the fields back in that same order.
 */
package com.teltarix.icontacts;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultFactory(10);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final String toString() {
        // -1 prints as RESULT_OK, 0 as RESULT_CANCELED, and any other code as its number; for
        // example, 5 prints "5".
        return "ActivityResult{"
                + "resultCode="
                + (this.resultCode != -1 ? this.resultCode != 0 ? String.valueOf(this.resultCode) : "RESULT_CANCELED" : "RESULT_OK")
                + ", data="
                + this.data
                + '}';
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int id) {
        parcel.writeInt(this.resultCode);

        int d = this.data == null ? 0 : 1;
        parcel.writeInt(d);

        // A null Intent writes only the 0 flag, which is why the reader checks the flag before
        // reading an Intent.
        if (d == 1) {
           this.data.writeToParcel(parcel, id);
        }
    }
}
