/*
 * Concrete Room database for WordRoomDatabase. It tracks changes to word_table only, opens SQLite
 * through the configured factory with WordDatabaseOpenHelper as the schema callback, and lazily
 * creates one shared StateHolder as the DAO. onOpened stores the open handle, starts invalidation
 * tracking and only then runs registered callbacks, so those callbacks see tracking already
 * active.
 */
package com.evrodex.internetspeedmeter.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.datausage.StateHolder;
import datausage.WordDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
  /**
   * volatile for the double-checked creation in getWordDao.
   */
  public volatile StateHolder _wordDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views mapped, only writes to word_table notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "word_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The same string serves as identity hash and legacy hash; on open, Room compares it with the
    // hash stored in the database and refuses to open on a mismatch.
    RoomOpenHelper callback = new RoomOpenHelper(config, new WordDatabaseOpenHelper(this),
        "word_table_v1", "word_table_v1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(callback).build());
  }

  /** Called by WordDatabaseOpenHelper once the database is open. */
  public void onOpened(SupportSQLiteDatabase db) {
    // mDatabase must be set before tracking starts and callbacks run, since later DAO work goes
    // through this handle.
    mDatabase = db;
    internalInitInvalidationTracker(db);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }

  @Override
  public void clearAllTables() {
    // word_table is the only table here, so this one DELETE empties the whole database.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `word_table`");
  }

  @Override
  public final List getAutoMigrations(Map map) {
    // No auto-migrations or specs are declared; the map argument is ignored.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // StateHolder is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(StateHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final StateHolder getWordDao() {
    if (_wordDao != null) {
      return _wordDao;
    } else {
      // Locks on the database object; the inner null check makes concurrent first calls share one
      // StateHolder.
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new StateHolder(this);
        }
        return _wordDao;
      }
    }
  }
}
