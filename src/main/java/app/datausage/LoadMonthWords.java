package app.datausage;

import dbutil.CursorUtil;

import functions.UnaryFunction;

import java.util.ArrayList;

import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

public final class LoadMonthWords implements UnaryFunction {
    public final int $isMonth;

    public LoadMonthWords(int isMonth) {
        this.$isMonth = isMonth;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int isMonth = this.$isMonth;
            SqliteConnection connection = (SqliteConnection) obj;
            String sql = "SELECT * from word_table WHERE is_month = ? ORDER BY dataId DESC LIMIT 365";

            SqliteStatement statement = connection.prepare(sql);
            ArrayList arrayList;
            try {
                statement.bindLong(1, isMonth);
                int dataIdColumn = CursorUtil.getColumnIndex(statement, "dataId");
                int dateColumn = CursorUtil.getColumnIndex(statement, "date");
                int mobileColumn = CursorUtil.getColumnIndex(statement, "mobile");
                int wifiColumn = CursorUtil.getColumnIndex(statement, "wifi");
                int isMonthColumn = CursorUtil.getColumnIndex(statement, "is_month");

                arrayList = new ArrayList<>();
                while (statement.step()) {
                    int dataId = (int) statement.getLong(dataIdColumn);
                    String date = statement.isNull(dateColumn) ? null : statement.getText(dateColumn);
                    String mobile = statement.isNull(mobileColumn) ? null : statement.getText(mobileColumn);
                    String wifi = statement.isNull(wifiColumn) ? null : statement.getText(wifiColumn);
                    int monthFlag = (int) statement.getLong(isMonthColumn);

                    Word usage = new Word(dataId, monthFlag, date, mobile, wifi);
                    arrayList.add(usage);
                }
            } finally {
                statement.close();
            }
            return arrayList;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
