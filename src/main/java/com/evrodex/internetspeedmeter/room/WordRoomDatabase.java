package com.evrodex.internetspeedmeter.room;

import lock.DatabaseLock;

import app.datausage.StateHolder;

import x0.w_2;

public abstract class WordRoomDatabase extends w_2 {

    public abstract StateHolder getWordDao();

    /**
     * Volatile, so an instance assigned under instanceLock is visible to other threads.
     */
    public static volatile WordRoomDatabase INSTANCE;

    public static final DatabaseLock instanceLock = new DatabaseLock();
}
