/*
 * Immutable parcelable value holding a name, a request int, an AdRequestInfo kept in the field
 * named version, and a format int. It is written as one header frame with field ids 1 to 4 and
 * read back through CREATOR.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import parcel.ParcelableBase;
import parcelutil.ParcelHelper;

public final class AdSpecParcel extends ParcelableBase {
    public static final Parcelable.Creator<AdSpecParcel> CREATOR = new ParcelCreator(4);
    public final String name;
    public final int request;
    public final AdRequestInfo version;
    public final int format;

    public AdSpecParcel(String str, int i, AdRequestInfo adRequestInfo, int i2) {
        this.name = str;
        this.request = i;
        this.version = adRequestInfo;
        this.format = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSpecParcel)) {
            return false;
        }
        AdSpecParcel adSpecParcel = (AdSpecParcel) obj;
        // Equality uses name, request and version, comparing version through isSameRequest; format
        // plays no part. name and version must be non-null, since equals and isSameRequest are
        // called on them without a check.
        return this.name.equals(adSpecParcel.name) && this.request == adSpecParcel.request && this.version.isSameRequest(adSpecParcel.version);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // format is left out here as well, matching equals.
        return Objects.hash(this.name, Integer.valueOf(this.request), this.version);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        // All field writes must sit between beginHeader and the finishHeader call that closes the
        // frame with the returned position.
        int iBeginHeader = ParcelHelper.beginHeader(dest, 20293);
        ParcelHelper.writeString(dest, 1, this.name);
        // Each int field is a writeIntHeader call followed by a raw writeInt, so the two must stay
        // paired and in this order.
        ParcelHelper.writeIntHeader(dest, 2, 4);
        dest.writeInt(this.request);
        // version is written with the caller's flags i passed through to its own writeToParcel.
        ParcelHelper.writeParcelable(dest, 3, this.version, i);
        ParcelHelper.writeIntHeader(dest, 4, 4);
        dest.writeInt(this.format);
        ParcelHelper.finishHeader(dest, iBeginHeader);
    }
}
