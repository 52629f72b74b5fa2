/*
 * Parcelable holding a single string, written in one header frame under field id 15 and read back
 * through CREATOR.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelutil.ParcelHelper;

public final class StringValueParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringValueParcel> CREATOR = new ParcelCreator(6);
    public final String value;

    public StringValueParcel(String str) {
        this.value = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        int iBeginHeader = ParcelHelper.beginHeader(dest, 20293);
        // value is written under id 15, not 1, so whatever reads this parcel must look for that
        // id.
        ParcelHelper.writeString(dest, 15, this.value);
        ParcelHelper.finishHeader(dest, iBeginHeader);
    }
}
