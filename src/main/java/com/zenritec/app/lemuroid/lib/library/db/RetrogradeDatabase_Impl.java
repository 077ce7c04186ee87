/*
 * Supplies the SQLite side of RetrogradeDatabase: the table and index definitions, the setup done
 * when the file is opened, change tracking and the DAO instances. createOpenHelper wraps a
 * RoomOpenHelper delegate whose createAllTables, onCreate and onOpen hooks run as the file is
 * created or opened. onOpen is where foreign keys are switched on and the invalidation tracker
 * starts. The tracker watches games and datafiles, which is what lets the Flow queries in
 * GameDao_Impl re-run after writes. Each DAO getter builds its DAO once and then shares it.
 */
package com.zenritec.app.lemuroid.lib.library.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.zenritec.app.lemuroid.lib.library.db.dao.DataFileDao;
import com.zenritec.app.lemuroid.lib.library.db.dao.DataFileDao_Impl;
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao;
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl;
import com.zenritec.app.lemuroid.lib.library.db.dao.GameSearchDao;
import com.zenritec.app.lemuroid.lib.library.db.dao.GameSearchDao_Impl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of RetrogradeDatabase, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RetrogradeDatabase_Impl extends RetrogradeDatabase {
  // The cached DAOs are volatile so that a thread reading a non-null value sees a fully built
  // object, which the double-checked getters below rely on.
  private volatile GameDao _gameDao;

  private volatile DataFileDao _dataFileDao;

  private volatile GameSearchDao _gameSearchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version and must agree with version = 1 on
    // RetrogradeDatabase. The first string after the delegate is the same identity hash that
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only developer, coverFrontUrl and lastPlayedAt may be NULL, which is why they are the
        // only columns the DAO binds as null. AUTOINCREMENT keeps ids from being reused after
        // deletes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `title` TEXT NOT NULL, `systemId` TEXT NOT NULL, `developer` TEXT, `coverFrontUrl` TEXT, `lastIndexedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, `isFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_games_id` ON `games` (`id`)");
        // This unique index makes a second game with the same fileUri fail on insert or update,
        // and it lets selectByFileUri return at most one row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_games_fileUri` ON `games` (`fileUri`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_title` ON `games` (`title`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_systemId` ON `games` (`systemId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_lastIndexedAt` ON `games` (`lastIndexedAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_lastPlayedAt` ON `games` (`lastPlayedAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_isFavorite` ON `games` (`isFavorite`)");
        // ON DELETE CASCADE removes a game's data files when its row is deleted, but only while
        // foreign keys are enabled, which onOpen does. fileUri has only a plain, non-unique index
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `datafiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `lastIndexedAt` INTEGER NOT NULL, `path` TEXT, FOREIGN KEY(`gameId`) REFERENCES `games`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_datafiles_id` ON `datafiles` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_datafiles_fileUri` ON `datafiles` (`fileUri`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_datafiles_gameId` ON `datafiles` (`gameId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_datafiles_lastIndexedAt` ON `datafiles` (`lastIndexedAt`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a single fixed row, replacing any earlier value, so
        // that a later open can check the stored schema against this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c1e3a0f5b2d4e6a8c9b0d1e2f3a4b5c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Removes games and datafiles but keeps room_master_table. Registered callbacks are told
        // through onDestructiveMigration only after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `games`");
        db.execSQL("DROP TABLE IF EXISTS `datafiles`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c1e3a0f5b2d4e6a8c9b0d1e2f3a4b5c", "a4b5c6d7e8f90123456789abcdef0123");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "games", "datafiles");
  }

  @Override
  public void clearAllTables() {
    // Blocking the main thread is refused, because this deletes every row and may VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets the two deletes run in any order inside the
      // transaction; datafiles is emptied first in any case.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `datafiles`");
      _db.execSQL("DELETE FROM `games`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after endTransaction. SQLite rejects VACUUM inside a
      // transaction, so when a caller's outer transaction is still open, the VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converters it needs; all three DAOs return empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GameDao.class, GameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataFileDao.class, DataFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameSearchDao.class, GameSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public GameDao gameDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside synchronized stops two threads from each building a GameDao_Impl on first use.
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  @Override
  public DataFileDao dataFileDao() {
    if (_dataFileDao != null) {
      return _dataFileDao;
    } else {
      synchronized(this) {
        if(_dataFileDao == null) {
          _dataFileDao = new DataFileDao_Impl(this);
        }
        return _dataFileDao;
      }
    }
  }

  @Override
  public GameSearchDao gameSearchDao() {
    if (_gameSearchDao != null) {
      return _gameSearchDao;
    } else {
      synchronized(this) {
        if(_gameSearchDao == null) {
          _gameSearchDao = new GameSearchDao_Impl(this);
        }
        return _gameSearchDao;
      }
    }
  }
}
