/*
 * Implements DataFileDao on the database it is given. Both selects go through queryDataFiles,
 * which turns each cursor row into a DataFile. Writes go through one insertion adapter and one
 * deletion adapter, both built in the constructor. Each write wraps its whole list in a single
 * transaction, so a failure part way through rolls back the rows already written.
 */
package com.zenritec.app.lemuroid.lib.library.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zenritec.app.lemuroid.lib.library.db.entity.DataFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of DataFileDao, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataFileDao_Impl implements DataFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataFile> __insertionAdapterOfDataFile;

  private final EntityDeletionOrUpdateAdapter<DataFile> __deletionAdapterOfDataFile;

  public DataFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataFile = new EntityInsertionAdapter<DataFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the next AUTOINCREMENT id, while a
        // DataFile with id 5 replaces row 5. The column order here sets bind positions 1 to 6
        // below.
        return "INSERT OR REPLACE INTO `datafiles` (`id`,`gameId`,`fileName`,`fileUri`,`lastIndexedAt`,`path`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DataFile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGameId());
        statement.bindString(3, entity.getFileName());
        statement.bindString(4, entity.getFileUri());
        statement.bindLong(5, entity.getLastIndexedAt());
        // path is the only nullable column of datafiles; the other string fields are bound as they
        // are and must be non-null.
        if (entity.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPath());
        }
      }
    };
    this.__deletionAdapterOfDataFile = new EntityDeletionOrUpdateAdapter<DataFile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by id, so a DataFile whose id is not in the table deletes nothing.
        return "DELETE FROM `datafiles` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DataFile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // Looks up each column position by name and throws if one is missing, then presizes the list to
  // the row count. The finally block closes the cursor and releases the pooled statement even when
  // an error occurs. A query with no rows gives an empty list, not null.
  private List<DataFile> queryDataFiles(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
      final int _cursorIndexOfLastIndexedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIndexedAt");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<DataFile> _result = new ArrayList<DataFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DataFile(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfGameId),
            _cursor.getString(_cursorIndexOfFileName),
            _cursor.getString(_cursorIndexOfFileUri),
            _cursor.getLong(_cursorIndexOfLastIndexedAt),
            _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DataFile> selectDataFilesForGame(final int gameId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM datafiles WHERE gameId = ?", 1);
    _statement.bindLong(1, gameId);
    return queryDataFiles(_statement);
  }

  @Override
  public List<DataFile> selectByLastIndexedAtLessThan(final long lastIndexedAt) {
    // The comparison is strict: with an argument of 100, a row stamped 100 is left out and a row
    // stamped 99 is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM datafiles WHERE lastIndexedAt < ?", 1);
    _statement.bindLong(1, lastIndexedAt);
    return queryDataFiles(_statement);
  }

  @Override
  public void insert(final List<DataFile> dataFiles) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes through one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and the rows already written are rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataFile.insert(dataFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<DataFile> dataFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes entity by entity, and the deletes commit together.
      __deletionAdapterOfDataFile.handleMultiple(dataFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, since every DataFile field is an int, a long or a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
