/*
 * Parcelable pair of ints written in one header frame, with width as field 1 and height as field
 * 2, and read back through CREATOR.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelutil.ParcelHelper;

public final class SizeParcel extends ParcelableBase {
    public static final Parcelable.Creator<SizeParcel> CREATOR = new ParcelCreator(5);
    public final int height;
    public final int width;

    /**
     * The first argument is width and the second is height, although the fields are declared in
     * the other order.
     */
    public SizeParcel(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        int iBeginHeader = ParcelHelper.beginHeader(dest, 20293);
        // Each int is a writeIntHeader call followed by a raw writeInt; the pair must stay
        // together and inside the frame.
        ParcelHelper.writeIntHeader(dest, 1, 4);
        dest.writeInt(this.width);
        ParcelHelper.writeIntHeader(dest, 2, 4);
        dest.writeInt(this.height);
        ParcelHelper.finishHeader(dest, iBeginHeader);
    }
}
