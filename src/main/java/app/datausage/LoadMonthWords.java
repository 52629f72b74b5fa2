/*
 * Room-style query callback that reads up to 365 word_table rows whose is_month equals the flag
 * given at construction, highest dataId first, and maps each row to a Word. Column indexes are
 * looked up by name once before iterating. The cursor is closed whether mapping succeeds or fails.
 */
package app.datausage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LoadMonthWords implements Function1<Object, Object> {
    public final int $isMonth;

    public LoadMonthWords(int isMonth) {
        this.$isMonth = isMonth;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int isMonth = this.$isMonth;
            SupportSQLiteDatabase connection = (SupportSQLiteDatabase) obj;
            String sql = "SELECT * from word_table WHERE is_month = ? ORDER BY dataId DESC LIMIT 365";

            // The flag is passed as a bind argument, so a flag of 1 matches only rows stored with
            // is_month 1.
            Cursor statement = connection.query(sql, new Object[]{isMonth});
            ArrayList arrayList;
            try {
                // Throws if the result lacks one of the named columns, before any row is read.
                int dataIdColumn = CursorUtil.getColumnIndexOrThrow(statement, "dataId");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(statement, "date");
                int mobileColumn = CursorUtil.getColumnIndexOrThrow(statement, "mobile");
                int wifiColumn = CursorUtil.getColumnIndexOrThrow(statement, "wifi");
                int isMonthColumn = CursorUtil.getColumnIndexOrThrow(statement, "is_month");

                arrayList = new ArrayList<>();
                while (statement.moveToNext()) {
                    // dataId and is_month are read as long and narrowed to int, so values beyond
                    // int range wrap.
                    int dataId = (int) statement.getLong(dataIdColumn);
                    String date = statement.isNull(dateColumn) ? null : statement.getString(dateColumn);
                    String mobile = statement.isNull(mobileColumn) ? null : statement.getString(mobileColumn);
                    String wifi = statement.isNull(wifiColumn) ? null : statement.getString(wifiColumn);
                    int monthFlag = (int) statement.getLong(isMonthColumn);

                    Word usage = new Word(dataId, monthFlag, date, mobile, wifi);
                    arrayList.add(usage);
                }
            } finally {
                statement.close();
            }
            return arrayList;
        } catch (Throwable throwable) {
            // Checked exceptions escape unwrapped even though invoke declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
