/*
 * Keeps one lazily built Room database named word_database and hands it out through getDatabase;
 * the abstract getWordDao is implemented by WordRoomDatabase_Impl.
 */
package com.evrodex.internetspeedmeter.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.datausage.DatabaseCallback;
import app.datausage.StateHolder;

import kotlinx.coroutines.GlobalScope;

public abstract class WordRoomDatabase extends RoomDatabase {

    public abstract StateHolder getWordDao();

    /**
     * volatile, so a thread that skips the lock still sees a fully built instance once another
     * thread publishes it.
     */
    public static volatile WordRoomDatabase INSTANCE;

    public static final Object instanceLock = new Object();

    /** The one shared database of the app, word_table's home. */
    public static WordRoomDatabase getDatabase(Context context) {
        WordRoomDatabase instance = INSTANCE;
        if (instance == null) {
            synchronized (instanceLock) {
                // The second read inside the lock stops two threads that both saw null from each
                // building a database.
                instance = INSTANCE;
                if (instance == null) {
                    // The application context keeps the singleton from holding on to the caller's
                    // activity; allowMainThreadQueries lets the DAO run on the UI thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), WordRoomDatabase.class, "word_database")
                            .addCallback(new DatabaseCallback(0, GlobalScope.INSTANCE))
                            .allowMainThreadQueries()
                            .build();
                    INSTANCE = instance;
                }
            }
        }
        return instance;
    }
}
