/*
 * Holds the full set of options for one ad request in immutable public fields and writes them to a
 * Parcel. The constructor puts empty containers in place of null extras, publisher extras and
 * category exclusions, so those three are never null afterwards. writeToParcel writes each field
 * under its own numbered tag, between a header that is opened and then closed through Checks.
 * equals and hashCode work on field values, with the Bundles compared through
 * BundleUtils.bundlesEqual because Bundle does not override equals.
 */
package com.teltarix.icontacts;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * The Parcelable contract looks up this static field by name when reading instances back; here
     * it is a ParcelCreator constructed with 20.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator(20);
    public final int versionCode;
    public final long timestamp;
    /**
     * Never null after construction, because a null argument is replaced by an empty Bundle.
     */
    public final Bundle extras;
    public final int flags;
    public final List testDeviceIds;
    public final boolean manualImpressions;
    public final int orientation;
    public final boolean useLocation;
    public final String contentUrl;
    public final AdSizeInfo adSize;
    public final Location location;
    public final String locationName;
    /**
     * Like extras, a null argument becomes an empty Bundle.
     */
    public final Bundle publisherExtras;
    /**
     * Stored exactly as passed, so unlike extras and publisherExtras it may be null.
     */
    public final Bundle customTargeting;
    public final List keywords;
    public final String contentId;
    public final String mediationId;
    public final boolean forceNpa;
    public final SearchOptions searchOptions;
    public final int requestAgent;
    public final String userAgent;
    /**
     * Never null after construction, because a null argument becomes an empty ArrayList.
     */
    public final List categoryExclusions;
    public final int maxAdContent;
    public final String adUnit;

    @Override
    public final int hashCode() {
        // Boxes the primitives and hashes them together with the reference fields through
        // Arrays.hashCode, in the same order equals compares them; searchOptions is left out of
        // both methods.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), Long.valueOf(this.timestamp), this.extras, Integer.valueOf(this.flags), this.testDeviceIds, Boolean.valueOf(this.manualImpressions), Integer.valueOf(this.orientation), Boolean.valueOf(this.useLocation), this.contentUrl, this.adSize, this.location, this.locationName, this.publisherExtras, this.customTargeting, this.keywords, this.contentId, this.mediationId, Boolean.valueOf(this.forceNpa), Integer.valueOf(this.requestAgent), this.userAgent, this.categoryExclusions, Integer.valueOf(this.maxAdContent), this.adUnit});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be handed back to finishObjectHeader once all fields are
        // written, so the header can be closed around them.
        int headerPosition = Checks.beginObjectHeader(parcel, 20293);
        // Tags run from 1 to 24 in declaration order, and each field has its own tag; changing a
        // tag changes the layout that is written.
        Checks.writeInt(parcel, 1, this.versionCode);
        Checks.writeLong(parcel, 2, this.timestamp);
        Checks.writeBundle(parcel, 3, this.extras);
        Checks.writeInt(parcel, 4, this.flags);
        Checks.writeList(parcel, 5, this.testDeviceIds);
        Checks.writeBoolean(parcel, 6, this.manualImpressions);
        Checks.writeInt(parcel, 7, this.orientation);
        Checks.writeBoolean(parcel, 8, this.useLocation);
        Checks.writeString(parcel, 9, this.contentUrl);
        // The caller's flags i are passed on, so nested Parcelables are written with the same
        // flags.
        Checks.writeParcelable(parcel, 10, this.adSize, i);
        Checks.writeParcelable(parcel, 11, this.location, i);
        Checks.writeString(parcel, 12, this.locationName);
        Checks.writeBundle(parcel, 13, this.publisherExtras);
        Checks.writeBundle(parcel, 14, this.customTargeting);
        Checks.writeList(parcel, 15, this.keywords);
        Checks.writeString(parcel, 16, this.contentId);
        Checks.writeString(parcel, 17, this.mediationId);
        Checks.writeBoolean(parcel, 18, this.forceNpa);
        Checks.writeParcelable(parcel, 19, this.searchOptions, i);
        Checks.writeInt(parcel, 20, this.requestAgent);
        Checks.writeString(parcel, 21, this.userAgent);
        Checks.writeList(parcel, 22, this.categoryExclusions);
        Checks.writeInt(parcel, 23, this.maxAdContent);
        Checks.writeString(parcel, 24, this.adUnit);
        Checks.finishObjectHeader(parcel, headerPosition);
    }

    public AdRequestParcel(int versionCode, long timestamp, Bundle extras, int flags, List testDeviceIds, boolean manualImpressions, int orientation, boolean useLocation, String contentUrl, AdSizeInfo adSize, Location location, String locationName, Bundle publisherExtras, Bundle customTargeting, List keywords, String contentId, String mediationId, boolean forceNpa, SearchOptions searchOptions, int requestAgent, String userAgent, List categoryExclusions, int maxAdContent, String adUnit) {
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        // A null argument becomes an empty Bundle, so callers never get a null extras.
        this.extras = extras == null ? new Bundle() : extras;
        this.flags = flags;
        this.testDeviceIds = testDeviceIds;
        this.manualImpressions = manualImpressions;
        this.orientation = orientation;
        this.useLocation = useLocation;
        this.contentUrl = contentUrl;
        this.adSize = adSize;
        this.location = location;
        this.locationName = locationName;
        this.publisherExtras = publisherExtras == null ? new Bundle() : publisherExtras;
        this.customTargeting = customTargeting;
        this.keywords = keywords;
        this.contentId = contentId;
        this.mediationId = mediationId;
        this.forceNpa = forceNpa;
        this.searchOptions = searchOptions;
        this.requestAgent = requestAgent;
        this.userAgent = userAgent;
        // A null argument becomes a new empty ArrayList; testDeviceIds and keywords get no such
        // default and may stay null.
        this.categoryExclusions = categoryExclusions == null ? new ArrayList() : categoryExclusions;
        this.maxAdContent = maxAdContent;
        this.adUnit = adUnit;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // Compares primitives with ==, the three Bundles with BundleUtils.bundlesEqual and the
        // other references with Checks.equal; the && chain stops at the first field that differs.
        return this.versionCode == adRequestParcel.versionCode && this.timestamp == adRequestParcel.timestamp && BundleUtils.bundlesEqual(this.extras, adRequestParcel.extras) && this.flags == adRequestParcel.flags && Checks.equal(this.testDeviceIds, adRequestParcel.testDeviceIds) && this.manualImpressions == adRequestParcel.manualImpressions && this.orientation == adRequestParcel.orientation && this.useLocation == adRequestParcel.useLocation && Checks.equal(this.contentUrl, adRequestParcel.contentUrl) && Checks.equal(this.adSize, adRequestParcel.adSize) && Checks.equal(this.location, adRequestParcel.location) && Checks.equal(this.locationName, adRequestParcel.locationName) && BundleUtils.bundlesEqual(this.publisherExtras, adRequestParcel.publisherExtras) && BundleUtils.bundlesEqual(this.customTargeting, adRequestParcel.customTargeting) && Checks.equal(this.keywords, adRequestParcel.keywords) && Checks.equal(this.contentId, adRequestParcel.contentId) && Checks.equal(this.mediationId, adRequestParcel.mediationId) && this.forceNpa == adRequestParcel.forceNpa && this.requestAgent == adRequestParcel.requestAgent && Checks.equal(this.userAgent, adRequestParcel.userAgent) && Checks.equal(this.categoryExclusions, adRequestParcel.categoryExclusions) && this.maxAdContent == adRequestParcel.maxAdContent && Checks.equal(this.adUnit, adRequestParcel.adUnit);
    }
}
