/*
 * Implements the Room database for the games table. createOpenHelper gives Room a callback that
 * creates the table, its three lookup indexes and Room's master table holding the identity hash.
 * On open, the callback keeps the connection and starts invalidation tracking. Schema validation
 * always reports success, so a file whose columns differ is not rejected when it opens. gameDao
 * builds one GameDao_Impl on first use and shares it with every caller, and clearAllTables empties
 * games inside a transaction.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.zenritec.app.lemuroid.metadata.libretrodb.db.dao.GameDao;
import com.zenritec.app.lemuroid.metadata.libretrodb.db.dao.GameDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of LibretroDatabase, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LibretroDatabase_Impl extends LibretroDatabase {
  // Volatile so the unlocked first check in gameDao sees a DAO fully built by another thread; it
  // is null until the first call.
  private volatile GameDao _gameDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 must match the @Database version; the two strings after the delegate are
    // the identity hash compared with room_master_table and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `games` (`id` INTEGER NOT NULL, `name` TEXT, `system` TEXT, `romName` TEXT, `crc32` TEXT, `serial` TEXT, `developer` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_crc32` ON `games` (`crc32`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_romName` ON `games` (`romName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_games_serial` ON `games` (`serial`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash; on a later open Room compares it with the hash passed
        // to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1b9c2d7e8a4b5c6d0e1f2a3b4c5d6e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only games is dropped; room_master_table stays, and the INSERT OR REPLACE in
        // createAllTables rewrites its row.
        db.execSQL("DROP TABLE IF EXISTS `games`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection for RoomDatabase, then lets the invalidation tracker set up
        // its observation on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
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
        // Validation always passes, so a file missing a column only fails later, when GameDao_Impl
        // looks that column up.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f1b9c2d7e8a4b5c6d0e1f2a3b4c5d6e", "0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only games is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "games");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a Room transaction so observers are told once it commits;
      // endTransaction in finally rolls back if execSQL throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `games`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // GameDao_Impl needs no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(GameDao.class, GameDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist at version 1, so this set and the list below are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public GameDao gameDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two threads from each building one.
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
}
