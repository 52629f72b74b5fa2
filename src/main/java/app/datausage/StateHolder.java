package app.datausage;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 is the word_table DAO of WordRoomDatabase; the library kinds stand in
 * outside-build/app/datausage/StateHolder.java.
 */
public final class StateHolder {
    public final int kind;
    public Object owner;
    public Object extra;

    public StateHolder(WordRoomDatabase_Impl d) {
        kind = 0;
        owner = d;
    }

    /** Inserts a row, or replaces the row with its dataId. */
    public void insert(Word word) {
        run(new ActionFunction(this, 0, word));
    }

    /** The rows of one kind (is_month 0 or 1), newest first, kept current. */
    @SuppressWarnings("unchecked")
    public LiveData<List<Word>> getWords(int isMonth) {
        RoomDatabase database = (RoomDatabase) owner;
        return database.getInvalidationTracker().createLiveData(new String[]{"word_table"}, false,
                () -> (List<Word>) new LoadMonthWords(isMonth).invoke(database.getOpenHelper().getReadableDatabase()));
    }

    public void deleteAll() {
        run(new SelectorFunction(0));
    }

    private void run(Function1<Object, Object> statement) {
        RoomDatabase database = (RoomDatabase) owner;
        SupportSQLiteDatabase connection = database.getOpenHelper().getWritableDatabase();
        database.runInTransaction(() -> statement.invoke(connection));
    }
}
