package com.evrodex.internetspeedmeter.room;

import app.datausage.StateHolder;
import datausage.WordDatabaseOpenHelper;

import X.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.k_2;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
  public volatile StateHolder _wordDao;

  @Override
  public final k_2 d() {
    // Both maps are empty, so "word_table" is the only table passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "word_table");
  }

  @Override
  public final g_2 e() {
    return new WordDatabaseOpenHelper(this);
  }

  @Override
  public final List g(LinkedHashMap map) {
    return new ArrayList<>();
  }

  @Override
  public final Set k() {
    return new HashSet<>();
  }

  @Override
  public final Map l() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // StateHolder is registered with no type converters.
    _typeConvertersMap.put(StateHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final StateHolder getWordDao() {
    // Double-checked locking: the volatile read skips the lock once set. The second check under
    // the lock ensures one instance per database.
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new StateHolder(this);
        }
        return _wordDao;
      }
    }
  }
}
