/*
 * Runs on every database open and, for kind 0 only, launches WordDaoCoroutine on the IO dispatcher
 * in the coroutine scope held as payload. The launch happens only when WordRoomDatabase.INSTANCE
 * is already set, and any other kind returns without work.
 */
package app.datausage;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 0 is word_table's open callback; the library kinds stand in
 * outside-build/app/datausage/DatabaseCallback.java.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final int kind;
    public final Object payload; // the coroutine scope of kind 0

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        handleDatabaseEvent(db);
    }

    public final void handleDatabaseEvent(SupportSQLiteDatabase db) {
        int kind = this.kind;

        // A null db throws before the kind is checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
        switch (kind) {
            case 0:
                WordRoomDatabase instance = WordRoomDatabase.INSTANCE;
                if (instance != null) {
                    CoroutineScope coroutineScope = (CoroutineScope) payload;

                    BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WordDaoCoroutine(instance, null));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public DatabaseCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

}
