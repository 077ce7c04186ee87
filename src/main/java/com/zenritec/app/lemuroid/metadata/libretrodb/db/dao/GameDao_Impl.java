/*
 * Runs the three lookups of GameDao as blocking single-row queries on the given Room database.
 * Each method passes its SQL and one string to queryOne, which binds the string, reads at most one
 * row and maps it to a LibretroRom. The SQL repeats GameDao's @Query text, with the named
 * parameter turned into a positional placeholder.
 */
package com.zenritec.app.lemuroid.metadata.libretrodb.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zenritec.app.lemuroid.metadata.libretrodb.db.entity.LibretroRom;
import java.util.Collections;
import java.util.List;

/** Room's implementation of the metadata GameDao, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl implements GameDao {
  private final RoomDatabase __db;

  public GameDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  private LibretroRom queryOne(final String _sql, final String argument) {
    // acquire takes a pooled statement sized for one argument; release in the finally block
    // returns it, so every path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The value is bound, not spliced into the SQL, so quotes in a file name or serial cannot
    // break the query.
    _statement.bindString(1, argument);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and the null signal means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a table missing any of them throws here even when no row
      // matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
      final int _cursorIndexOfRomName = CursorUtil.getColumnIndexOrThrow(_cursor, "romName");
      final int _cursorIndexOfCrc32 = CursorUtil.getColumnIndexOrThrow(_cursor, "crc32");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDeveloper = CursorUtil.getColumnIndexOrThrow(_cursor, "developer");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      // No matching row gives null rather than an exception.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Every text column may be NULL, so each one is checked before getString; id is NOT NULL and
      // is read directly.
      return new LibretroRom(
          _cursor.getInt(_cursorIndexOfId),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfSystem) ? null : _cursor.getString(_cursorIndexOfSystem),
          _cursor.isNull(_cursorIndexOfRomName) ? null : _cursor.getString(_cursorIndexOfRomName),
          _cursor.isNull(_cursorIndexOfCrc32) ? null : _cursor.getString(_cursorIndexOfCrc32),
          _cursor.isNull(_cursorIndexOfSerial) ? null : _cursor.getString(_cursorIndexOfSerial),
          _cursor.isNull(_cursorIndexOfDeveloper) ? null : _cursor.getString(_cursorIndexOfDeveloper),
          _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
    } finally {
      // The cursor is closed before the statement goes back to the pool, on the null and exception
      // paths too.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LibretroRom findByCRC(final String crc) {
    return queryOne("SELECT * FROM games WHERE crc32 = ? LIMIT 1", crc);
  }

  @Override
  public LibretroRom findByFileName(final String romName) {
    return queryOne("SELECT * FROM games WHERE romName = ? LIMIT 1", romName);
  }

  @Override
  public LibretroRom findBySerial(final String serial) {
    return queryOne("SELECT * FROM games WHERE serial = ? LIMIT 1", serial);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no column needs a converter; LibretroDatabase_Impl registers this list for
    // GameDao.
    return Collections.emptyList();
  }
}
