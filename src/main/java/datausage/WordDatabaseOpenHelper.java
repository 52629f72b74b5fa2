/*
 * Room's open-helper delegate for schema version 1 of one table, word_table. Room calls
 * createAllTables to build the table and dropAllTables to remove it. It calls onValidateSchema to
 * compare the stored table with what the entity expects, and onOpen to pass the opened database on
 * to WordRoomDatabase_Impl.
 */
package datausage;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/** Creates word_table and checks that an existing one has its columns. */
public final class WordDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final WordRoomDatabase_Impl database;

    public WordDatabaseOpenHelper(WordRoomDatabase_Impl database) {
        // Room compares this schema version with the version stored in the database file.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call a no-op; only dataId and is_month refuse nulls.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`dataId` INTEGER NOT NULL, `date` TEXT, `mobile` TEXT, `wifi` TEXT, `is_month` INTEGER NOT NULL, PRIMARY KEY(`dataId`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `word_table`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // The arguments are name, type, not-null flag and primary-key position, so dataId is key
        // column 1 and each other column has 0.
        columns.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("wifi", new TableInfo.Column("wifi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("is_month", new TableInfo.Column("is_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("word_table", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, "word_table");
        // Any difference in columns, types, nullability or keys fails validation, and the message
        // carries both table descriptions.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, "word_table(app.datausage.Word).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
