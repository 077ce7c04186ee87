/*
 * Implements GameDao on the database it is given. Every Game row is written through bindGame and
 * read through __entityCursorConverter_Game, so the insert, update and query paths share one
 * column order and one mapping of nulls and booleans. Blocking selects go through queryGames or
 * queryGame, which release their statement right away. Flow selects go through flowGames, which
 * keeps the statement for as long as the flow re-runs on changes to games. Each write method runs
 * its whole batch in one transaction.
 */
package com.zenritec.app.lemuroid.lib.library.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/** Room's implementation of GameDao, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl implements GameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Game> __insertionAdapterOfGame;

  private final EntityDeletionOrUpdateAdapter<Game> __deletionAdapterOfGame;

  private final EntityDeletionOrUpdateAdapter<Game> __updateAdapterOfGame;

  public GameDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGame = new EntityInsertionAdapter<Game>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a clash on the unique id or fileUri index throw, and because insert runs
        // in a transaction, the whole batch is rolled back. nullif(?, 0) makes id 0 mean that a
        // new id is assigned.
        return "INSERT OR ABORT INTO `games` (`id`,`fileName`,`fileUri`,`title`,`systemId`,`developer`,`coverFrontUrl`,`lastIndexedAt`,`lastPlayedAt`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Game entity) {
        bindGame(statement, entity);
      }
    };
    this.__deletionAdapterOfGame = new EntityDeletionOrUpdateAdapter<Game>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deleting by id also removes the game's datafiles rows through ON DELETE CASCADE, since
        // onOpen enables foreign keys.
        return "DELETE FROM `games` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Game entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGame = new EntityDeletionOrUpdateAdapter<Game>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, id included, is set from the entity, and the row is matched on the id
        // bound at position 11. bindGame fills positions 1 to 10 in the same order as the insert,
        // so both SQL strings must keep this column order.
        return "UPDATE OR ABORT `games` SET `id` = ?,`fileName` = ?,`fileUri` = ?,`title` = ?,`systemId` = ?,`developer` = ?,`coverFrontUrl` = ?,`lastIndexedAt` = ?,`lastPlayedAt` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Game entity) {
        bindGame(statement, entity);
        statement.bindLong(11, entity.getId());
      }
    };
  }

  // Binds positions 1 to 10 in the column order that the insert and update statements share.
  // developer, coverFrontUrl and lastPlayedAt may be bound as NULL, and isFavorite is stored as 1
  // or 0.
  static void bindGame(final SupportSQLiteStatement statement, final Game entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getFileName());
    statement.bindString(3, entity.getFileUri());
    statement.bindString(4, entity.getTitle());
    statement.bindString(5, entity.getSystemId());
    if (entity.getDeveloper() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getDeveloper());
    }
    if (entity.getCoverFrontUrl() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getCoverFrontUrl());
    }
    statement.bindLong(8, entity.getLastIndexedAt());
    if (entity.getLastPlayedAt() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getLastPlayedAt());
    }
    statement.bindLong(10, entity.isFavorite() ? 1 : 0);
  }

  // Finds columns by name, so it works for any SELECT * on games and throws if a column is absent.
  // Nullable columns come back as null, and isFavorite reads as true for any non-zero value.
  static Game __entityCursorConverter_Game(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
    final int _cursorIndexOfDeveloper = CursorUtil.getColumnIndexOrThrow(cursor, "developer");
    final int _cursorIndexOfCoverFrontUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverFrontUrl");
    final int _cursorIndexOfLastIndexedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastIndexedAt");
    final int _cursorIndexOfLastPlayedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayedAt");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
    return new Game(
        cursor.getInt(_cursorIndexOfId),
        cursor.getString(_cursorIndexOfFileName),
        cursor.getString(_cursorIndexOfFileUri),
        cursor.getString(_cursorIndexOfTitle),
        cursor.getString(_cursorIndexOfSystemId),
        cursor.isNull(_cursorIndexOfDeveloper) ? null : cursor.getString(_cursorIndexOfDeveloper),
        cursor.isNull(_cursorIndexOfCoverFrontUrl) ? null : cursor.getString(_cursorIndexOfCoverFrontUrl),
        cursor.getLong(_cursorIndexOfLastIndexedAt),
        cursor.isNull(_cursorIndexOfLastPlayedAt) ? null : cursor.getLong(_cursorIndexOfLastPlayedAt),
        cursor.getInt(_cursorIndexOfIsFavorite) != 0);
  }

  // Runs a blocking select and collects every row. The cursor is closed and the pooled statement
  // released in finally, so a statement passed in here must not be used again.
  private List<Game> queryGames(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Game(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row, or null when there is none. selectById and selectByFileUri filter on
  // unique columns, so at most one row can match.
  private Game queryGame(final RoomSQLiteQuery _statement) {
    final List<Game> _result = queryGames(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  // The limit is the only parameter. A limit of 0 gives empty lists, and SQLite treats a negative
  // limit as no limit.
  private Flow<List<Game>> flowGames(final String _sql, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    return flowGames(_statement);
  }

  private Flow<List<Game>> flowGames(final RoomSQLiteQuery _statement) {
    // The callable runs the same bound statement again each time the invalidation tracker reports
    // a change to games; it is not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"games"}, new Callable<List<Game>>() {
      @Override
      @NonNull
      public List<Game> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Game(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must stay bound for every re-run of the flow, so it is released only when
      // the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Game selectById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return queryGame(_statement);
  }

  @Override
  public Game selectByFileUri(final String fileUri) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE fileUri = ?", 1);
    _statement.bindString(1, fileUri);
    return queryGame(_statement);
  }

  @Override
  public List<Game> selectByLastIndexedAtLessThan(final long lastIndexedAt) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE lastIndexedAt < ?", 1);
    _statement.bindLong(1, lastIndexedAt);
    return queryGames(_statement);
  }

  @Override
  public List<Game> selectAll() {
    // There are no parameters, so the statement is acquired with zero bind slots.
    return queryGames(RoomSQLiteQuery.acquire("SELECT * FROM games ORDER BY title ASC, id DESC", 0));
  }

  @Override
  public List<Game> selectBySystem(final String systemId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE systemId = ? ORDER BY title ASC, id DESC", 1);
    _statement.bindString(1, systemId);
    return queryGames(_statement);
  }

  @Override
  public List<String> selectSystems() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT systemId FROM games ORDER BY systemId ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is read by position, since the query returns only systemId.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Game>> selectFirstFavorites(final int limit) {
    return flowGames("SELECT * FROM games WHERE isFavorite = 1 ORDER BY lastPlayedAt DESC LIMIT ?", limit);
  }

  @Override
  public Flow<List<Game>> selectFirstRecents(final int limit) {
    return flowGames("SELECT * FROM games WHERE lastPlayedAt IS NOT NULL ORDER BY lastPlayedAt DESC LIMIT ?", limit);
  }

  @Override
  public Flow<List<Game>> selectFirstNotPlayed(final int limit) {
    // Only never-played games are returned, most recently indexed first.
    return flowGames("SELECT * FROM games WHERE lastPlayedAt IS NULL ORDER BY lastIndexedAt DESC LIMIT ?", limit);
  }

  @Override
  public Flow<List<Game>> selectFavorites() {
    return flowGames(RoomSQLiteQuery.acquire("SELECT * FROM games WHERE isFavorite = 1 ORDER BY title ASC", 0));
  }

  @Override
  public Flow<List<Game>> selectGamesBySystem(final String systemId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE systemId = ? ORDER BY title ASC, id DESC", 1);
    _statement.bindString(1, systemId);
    return flowGames(_statement);
  }

  @Override
  public Flow<List<SystemCount>> selectSystemsWithCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT systemId, COUNT(*) AS count FROM games GROUP BY systemId ORDER BY systemId ASC", 0);
    // Works like flowGames but maps each row by position, with column 0 as systemId and column 1
    // as the count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"games"}, new Callable<List<SystemCount>>() {
      @Override
      @NonNull
      public List<SystemCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SystemCount> _result = new ArrayList<SystemCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new SystemCount(_cursor.getString(0), _cursor.getInt(1)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM games", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the fallback of 0 covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final List<Game> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order. When the insert aborts, no ids are returned and nothing from
      // the batch is kept.
      final List<Long> _result = __insertionAdapterOfGame.insertAndReturnIdsList(games);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Game game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the row with the matching id is updated; an id that is not in the table changes
      // nothing and does not throw.
      __updateAdapterOfGame.handle(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Game> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the updates share one transaction, so a fileUri clash on any game rolls back the whole
      // list.
      __updateAdapterOfGame.handleMultiple(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Game> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGame.handleMultiple(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because the nullable Long and the Boolean are mapped by hand in
  // bindGame and in the cursor converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
