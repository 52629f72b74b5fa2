/*
 * Immutable value holding one word_table row: a dataId, the date, mobile and wifi strings, and an
 * is_month flag. equals, hashCode and toString cover all five fields, so Words with equal values
 * compare equal and hash alike.
 */
package app.datausage;

public final class Word {
    public final int dataId;
    public final String date;
    public final String mobile;
    public final String wifi;
    public final int isMonth;

    /**
     * The argument order puts isMonth second, unlike the field order, and all three strings must
     * be non-null or construction fails.
     */
    public Word(int dataId, int isMonth, String date, String mobile, String wifi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobile, "mobile");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wifi, "wifi");
        this.dataId = dataId;
        this.date = date;
        this.mobile = mobile;
        this.wifi = wifi;
        this.isMonth = isMonth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Word)) {
            return false;
        }
        Word other2 = (Word) other;
        if (this.dataId != other2.dataId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, other2.date)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mobile, other2.mobile)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.wifi, other2.wifi)) {
            return false;
        }
        return this.isMonth == other2.isMonth;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order as result = (h + result) * 31, with isMonth added
        // last and no final multiply; for example, dataId 1, isMonth 0 and three empty strings
        // give 31, 961, 29791, 923521 and then 923521.
        int result = Integer.hashCode(this.dataId) * 31;
        result = (this.date.hashCode() + result) * 31;
        result = (this.mobile.hashCode() + result) * 31;
        result = (this.wifi.hashCode() + result) * 31;
        return Integer.hashCode(this.isMonth) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Word(dataId=");
        sb2.append(this.dataId);
        sb2.append(", date=");
        sb2.append(this.date);
        sb2.append(", mobile=");
        sb2.append(this.mobile);
        sb2.append(", wifi=");
        sb2.append(this.wifi);
        sb2.append(", isMonth=");
        sb2.append(this.isMonth);
        return sb2.append(")").toString();
    }
}
