/*
 * Room-style insert callback that takes an open SupportSQLiteDatabase. Kind 0 writes one Word into
 * word_table and replaces any row whose key conflicts. Any other kind does nothing and returns
 * null. The kind, its argument and its extra object are fixed at construction; for kind 0 the
 * argument must be a StateHolder and the extra a Word.
 */
package app.datausage;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 inserts or replaces a Word in word_table; the library kinds stand in
 * outside-build/app/datausage/ActionFunction.java.
 */
public final class ActionFunction implements Function1<Object, Object> {
    public final int $action;
    public final Object $arg;
    public final Object $extra;

    /**
     * The argument order differs from the field order: arg first, then the kind, then extra.
     */
    public ActionFunction(Object arg, int action, Object extra) {
        this.$action = action;
        this.$arg = arg;
        this.$extra = extra;
    }

    @Override
    public final Object invoke(Object toCheck) {
        switch ($action) {
            case 0:
                {
                    StateHolder stateHolder = (StateHolder) $arg;
                    Word word = (Word) $extra;
                    SupportSQLiteDatabase sqliteConnection = (SupportSQLiteDatabase) toCheck;
                    Object database = stateHolder.owner;
                    // A null connection is rejected before any SQL is compiled.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sqliteConnection, "connection");
                    SupportSQLiteStatement statement = sqliteConnection.compileStatement("INSERT OR REPLACE INTO `word_table` (`dataId`,`date`,`mobile`,`wifi`,`is_month`) VALUES (?,?,?,?,?)");
                    try {
                        // Bind indexes are 1-based and follow the column list: dataId 1, date 2,
                        // mobile 3, wifi 4, is_month 5.
                        statement.bindLong(1, word.dataId);
                        String date = word.date;
                        if (date == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, date);
                        }
                        String mobile = word.mobile;
                        if (mobile == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, mobile);
                        }
                        String wifi = word.wifi;
                        if (wifi == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, wifi);
                        }
                        statement.bindLong(5, word.isMonth);
                        statement.executeInsert();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(statement, e);
                        }
                    }
                    // The success path closes the statement with no pending cause.
                    CloseableKt.closeFinally(statement, null);
                    return null;
                }
            default:
                return null;
        }
    }
}
