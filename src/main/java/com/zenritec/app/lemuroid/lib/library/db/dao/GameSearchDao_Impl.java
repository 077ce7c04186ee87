/*
 * Runs the title-or-file-name search declared by GameSearchDao against the Room database passed in
 * at construction. Each result row becomes a Game through GameDao_Impl's shared cursor converter.
 * The query text is bound twice, once for each LIKE. The statement and the cursor are both
 * released in a finally block, even when reading a row throws.
 */
package com.zenritec.app.lemuroid.lib.library.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.zenritec.app.lemuroid.lib.library.db.entity.Game;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of GameSearchDao, in the form its annotation processor generates. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameSearchDao_Impl implements GameSearchDao {
  private final RoomDatabase __db;

  public GameSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Game> search(final String query) {
    // The 2 is the number of placeholders. The statement comes from Room's statement pool, which
    // is why it is handed back with release once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM games WHERE title LIKE '%' || ? || '%' OR fileName LIKE '%' || ? || '%' ORDER BY isFavorite DESC, title ASC", 2);
    _statement.bindString(1, query);
    _statement.bindString(2, query);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Game> _result = new ArrayList<Game>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(GameDao_Impl.__entityCursorConverter_Game(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
