/*
 * Room-style delete callback: kind 0 compiles and runs an unconditional delete on word_table
 * through the given connection, then closes the statement. Any other kind returns null without
 * touching the database.
 */
package app.datausage;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 deletes every row of word_table; the library kinds stand in
 * outside-build/app/datausage/SelectorFunction.java.
 */
public final class SelectorFunction implements Function1<Object, Object> {
    public final int $selector;

    public SelectorFunction(int selector) {
        this.$selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.$selector) {
                case 0:
                    {
                        // The argument must be a SupportSQLiteDatabase, or the cast throws
                        // ClassCastException.
                        SupportSQLiteStatement statement = ((SupportSQLiteDatabase) obj).compileStatement("DELETE FROM word_table");
                        try {
                            statement.executeUpdateDelete();
                        } finally {
                            // Closing in finally releases the statement even when the delete
                            // throws.
                            statement.close();
                        }
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
