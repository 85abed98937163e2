/*
 * Parcelable carrier for an account name, a timestamp, payload metadata, an extras bundle and four
 * strings. It is written as numbered fields inside one framed object section, and CREATOR rebuilds
 * instances when Android reads the parcel. writeToParcel writes fields 1 to 8 in constructor
 * order, so any reader must keep the same numbering.
 */
package com.teltarix.icontacts;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new IndexedCreator(23);
    public final String accountName;
    public final String body;
    public final Bundle extras;
    /**
     * timestamp and payload are the only non-final fields, so they can still change after
     * construction.
     */
    public AdMetadata payload;
    public final String recipient;
    public final String sender;
    public final String subject;
    public long timestamp;

    public ParcelableRequest(String accountName, long timestamp, AdMetadata payload, Bundle extras, String subject, String body, String sender, String recipient) {
        this.accountName = accountName;
        this.timestamp = timestamp;
        this.payload = payload;
        this.extras = extras;
        this.subject = subject;
        this.body = body;
        this.sender = sender;
        this.recipient = recipient;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader after the last field,
        // which closes the section that the numbered writes below fill.
        int headerStart = Preconditions.beginObjectHeader(parcel, 20293);
        Preconditions.writeString(parcel, 1, this.accountName);
        Preconditions.writeLong(parcel, 2, this.timestamp);
        Preconditions.writeParcelable(parcel, 3, this.payload, flags);
        Preconditions.writeBundle(parcel, 4, this.extras);
        Preconditions.writeString(parcel, 5, this.subject);
        Preconditions.writeString(parcel, 6, this.body);
        Preconditions.writeString(parcel, 7, this.sender);
        Preconditions.writeString(parcel, 8, this.recipient);
        Preconditions.finishObjectHeader(parcel, headerStart);
    }
}
