/*
 * Parcelable key and value string pair, written as fields 1 and 2 in one header frame and read
 * back through CREATOR.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;
import parcelutil.ParcelHelper;

public final class StringPairParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(0);
    public final String key;
    public final String value;

    public StringPairParcel(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        int iBeginHeader = ParcelHelper.beginHeader(dest, 20293);
        // key is field 1 and value is field 2; the reader behind CREATOR must use the same ids for
        // each.
        ParcelHelper.writeString(dest, 1, this.key);
        ParcelHelper.writeString(dest, 2, this.value);
        ParcelHelper.finishHeader(dest, iBeginHeader);
    }
}
