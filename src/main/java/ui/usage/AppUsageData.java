/*
 * Value object for one app's data usage: its uid, label, package, icon, and byte counts for
 * mobile, Wi-Fi and total. equals and hashCode cover all seven fields, so two entries are equal
 * only when every field matches, with the icon compared by its own equals.
 */
package ui.usage;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppUsageData {
    public final Drawable appIcon;
    public final String appName;
    public final String packageName;
    public final long mobileDataUsage;
    public final long totalDataUsage;
    public final int uid;
    public final long wifiDataUsage;

    /**
     * Only appName is checked against null here; the byte counts are stored as given, so
     * totalDataUsage holds whatever the caller passed and is not derived from the mobile and Wi-Fi
     * values.
     */
    public AppUsageData(int uid, String appName, String packageName, Drawable appIcon, long mobileDataUsage, long wifiDataUsage, long totalDataUsage) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.uid = uid;
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.mobileDataUsage = mobileDataUsage;
        this.wifiDataUsage = wifiDataUsage;
        this.totalDataUsage = totalDataUsage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUsageData)) {
            return false;
        }
        AppUsageData other = (AppUsageData) obj;
        if (this.uid != other.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, other.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appIcon, other.appIcon)) {
            return false;
        }
        if (this.mobileDataUsage != other.mobileDataUsage) {
            return false;
        }
        if (this.wifiDataUsage != other.wifiDataUsage) {
            return false;
        }
        return this.totalDataUsage == other.totalDataUsage;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals checks them: each step multiplies the
        // running value by 31 and adds the next field's hash, so equal objects yield equal hashes.
        int iHashCode = ((Integer.hashCode(this.uid) * 31) + this.appName.hashCode()) * 31;
        return Long.hashCode(this.totalDataUsage) + ((Long.hashCode(this.wifiDataUsage) + ((Long.hashCode(this.mobileDataUsage) + ((this.appIcon.hashCode() + ((iHashCode + this.packageName.hashCode()) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AppUsageDataClass(uid=" + this.uid + ", appName=" + this.appName + ", packageName=" + this.packageName + ", appIcon=" + this.appIcon + ", mobileDataUsage=" + this.mobileDataUsage + ", wifiDataUsage=" + this.wifiDataUsage + ", totalDataUsage=" + this.totalDataUsage + ')';
    }
}
