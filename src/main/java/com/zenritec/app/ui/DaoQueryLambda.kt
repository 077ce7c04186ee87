/*
 * A single function object whose constructor integer picks one of many unrelated behaviours:
 * reading ids from models, running SQLite deletes and reads, adjusting navigation builders, and
 * adding list or drawing content. Each call casts its one untyped argument to the type its branch
 * expects, so the caller must pair an instance's kind with the matching argument type or the cast
 * throws. The query branches all follow one pattern: prepare a statement on the given connection,
 * find the column positions once, step through the rows building entity objects, and close the
 * statement in a finally block. No state is kept between calls besides the fixed kind.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import com.zenritec.app.ui.e55
import com.zenritec.app.ui.h02
import com.zenritec.app.ui.k23
import com.zenritec.app.ui.oo0
import com.zenritec.app.ui.pg4
import com.zenritec.app.ui.ql7
import com.zenritec.app.ui.sj1
import com.zenritec.app.ui.v2a
import com.zenritec.app.ui.x2a
import com.zenritec.app.ui.xu0
import com.zenritec.app.ui.z2a
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute
import com.zenritec.app.lemuroid.app.utils.android.compose.MergedPaddingValues
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.plugin.api.MovieSubject

/**
 * Holds only the branch selector, so one instance always runs the same branch. Using a Function1
 * over Any? lets every branch share one type, at the cost of runtime casts.
 */
class DaoQueryLambda(
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0 to 28 have their own branches. Any other value, including a negative one, falls
     * through to reading getUniqID from a MovieSubject. For example, kind 40 given a MovieSubject
     * returns that subject's unique id.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Passes the navigation argument builder to MainRoute.route and returns whatever that call
        // returns.
        0 -> MainRoute.route(p1 as NavArgumentBuilder)
        // Kinds 1 and 2 give identical results, the id of a ChannelByCategory. Kind 4 does the
        // same for a CategoryTV.
        1 -> (p1 as ChannelByCategory).id
        2 -> (p1 as ChannelByCategory).id
        // Returns the argument unchanged once it is cast. Anything other than a Boolean, including
        // null, makes the cast throw.
        3 -> p1 as Boolean
        4 -> (p1 as CategoryTV).id
        // Kinds 5 and 6 hand the same padding values to two different MergedPaddingValues helpers
        // and return their results.
        5 -> MergedPaddingValues.merged(p1 as ContentPaddingValues)
        6 -> MergedPaddingValues.mergedStart(p1 as ContentPaddingValues)
        7 -> {
            // Clears every row of search_history. The statement has no parameters, so a single
            // step runs it to completion.
            val conn = p1 as SQLiteConnection
            val s = conn.prepare("DELETE FROM search_history")
            // The finally block releases the prepared statement even when step throws, so a failed
            // delete does not leave it open.
            try { s.step(); }
            finally { s.close() }
            // The delete branches return Unit, so callers get no count of removed rows.
            Unit
        }
        // Same pattern as kind 7, but wipes the whole history table, which kinds 12 and 16 read
        // from.
        8 -> { val conn = p1 as SQLiteConnection; val s = conn.prepare("DELETE FROM history"); try { s.step(); } finally { s.close() }; Unit }

        9 -> {
            val _connection = p1 as SQLiteConnection
            // Newest likes come first because of the descending timestamp order. An empty table
            // yields an empty list rather than null.
            val _sql = "SELECT * FROM liked_videos ORDER BY timestamp DESC"
            val _stmt = _connection.prepare(_sql)
            // Everything after prepare sits inside try, so the statement is closed on every exit,
            // whether the mapping finishes or a read throws.
            try {
                // Each column name goes through e55.A once, before the loop. The value it returns
                // is reused as the index for every getText or getLong call on each row.
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfTitle = e55.A("title", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _result = mutableListOf<LikedVideoEntity>()
                // Each true step moves to the next row. The loop ends when step returns false
                // after the last row, or at once for an empty table.
                while (_stmt.step()) {
                    val _item: LikedVideoEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    // LikedVideoEntity receives timestamp first, then url and title. This order
                    // differs from the order the columns are read in, and it must follow the
                    // entity's constructor.
                    _item = LikedVideoEntity(_tmpTimestamp, _tmpUrl, _tmpTitle)
                    _result.add(_item)
                }
                // The list is the value of the try expression. It is returned after finally has
                // closed the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
        10 -> {
            val _connection = p1 as SQLiteConnection
            // There is no ORDER BY here, so subscriptions come back in whatever order SQLite
            // produces, not sorted by name or date.
            val _sql = "SELECT * FROM subscriptions"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfName = e55.A("name", _stmt)
                val _columnIndexOfAvatarUrl = e55.A("avatarUrl", _stmt)
                val _columnIndexOfSubscriberCount = e55.A("subscriberCount", _stmt)
                val _columnIndexOfDescription = e55.A("description", _stmt)
                val _result = mutableListOf<SubscriptionEntity>()
                while (_stmt.step()) {
                    val _item: SubscriptionEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpAvatarUrl: String
                    _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    val _tmpSubscriberCount: String
                    // subscriberCount is read as text rather than as a number, so it reaches the
                    // entity as a String.
                    _tmpSubscriberCount = _stmt.getText(_columnIndexOfSubscriberCount)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    // The arguments follow the column order exactly: url, name, avatarUrl,
                    // subscriberCount, description.
                    _item = SubscriptionEntity(_tmpUrl, _tmpName, _tmpAvatarUrl, _tmpSubscriberCount, _tmpDescription)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        11 -> {
            val _connection = p1 as SQLiteConnection
            // Returns at most 20 searches, newest first. Older rows stay in the table and are
            // simply not read.
            val _sql = "SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 20"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfId = e55.A("id", _stmt)
                val _columnIndexOfQuery = e55.A("query", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _result = mutableListOf<SearchHistoryEntity>()
                while (_stmt.step()) {
                    val _item: SearchHistoryEntity
                    val _tmpId: Int
                    // The id column is read as a Long and narrowed with toInt, which keeps only
                    // the low 32 bits. For example, an id of 4294967297 would become 1.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpQuery: String
                    _tmpQuery = _stmt.getText(_columnIndexOfQuery)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = SearchHistoryEntity(_tmpId, _tmpQuery, _tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        12 -> {
            val _connection = p1 as SQLiteConnection
            // Unlike kind 16, this returns every history row, newest first, with no progress
            // filter and no limit.
            val _sql = "SELECT * FROM history ORDER BY timestamp DESC"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfTitle = e55.A("title", _stmt)
                val _columnIndexOfUploaderName = e55.A("uploaderName", _stmt)
                val _columnIndexOfThumbnailUrl = e55.A("thumbnailUrl", _stmt)
                val _columnIndexOfViewCount = e55.A("viewCount", _stmt)
                val _columnIndexOfDuration = e55.A("duration", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _columnIndexOfProgressSeconds = e55.A("progressSeconds", _stmt)
                val _columnIndexOfProgressPercent = e55.A("progressPercent", _stmt)
                val _columnIndexOfTags = e55.A("tags", _stmt)
                val _columnIndexOfCategory = e55.A("category", _stmt)
                val _columnIndexOfWatchCount = e55.A("watchCount", _stmt)
                val _result = mutableListOf<HistoryEntity>()
                // Builds one HistoryEntity per row, reading all twelve columns at the positions
                // found above the loop.
                while (_stmt.step()) {
                    val _item: HistoryEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpUploaderName: String
                    _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpViewCount: Long
                    _tmpViewCount = _stmt.getLong(_columnIndexOfViewCount)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpProgressSeconds: Long
                    _tmpProgressSeconds = _stmt.getLong(_columnIndexOfProgressSeconds)
                    val _tmpProgressPercent: Float
                    // progressPercent is read as a Double and narrowed to Float, so stored values
                    // keep only about seven significant digits.
                    _tmpProgressPercent = _stmt.getDouble(_columnIndexOfProgressPercent).toFloat()
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpWatchCount: Int
                    // watchCount is narrowed from Long to Int the same way as the ids, so counts
                    // above Int.MAX_VALUE would wrap around.
                    _tmpWatchCount = _stmt.getLong(_columnIndexOfWatchCount).toInt()
                    // Twelve arguments in column order. Kind 16 builds HistoryEntity with this
                    // same order, so the two branches must change together.
                    _item = HistoryEntity(_tmpUrl, _tmpTitle, _tmpUploaderName, _tmpThumbnailUrl, _tmpViewCount, _tmpDuration, _tmpTimestamp, _tmpProgressSeconds, _tmpProgressPercent, _tmpTags, _tmpCategory, _tmpWatchCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        13 -> {
            val _connection = p1 as SQLiteConnection
            // Bookmarks are sorted newest first by their timestamp column, and an empty table
            // gives an empty list.
            val _sql = "SELECT * FROM playlist_bookmarks ORDER BY timestamp DESC"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfTitle = e55.A("title", _stmt)
                val _columnIndexOfUploaderName = e55.A("uploaderName", _stmt)
                val _columnIndexOfThumbnailUrl = e55.A("thumbnailUrl", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _result = mutableListOf<PlaylistBookmarkEntity>()
                while (_stmt.step()) {
                    val _item: PlaylistBookmarkEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpUploaderName: String
                    _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = PlaylistBookmarkEntity(_tmpUrl, _tmpTitle, _tmpUploaderName, _tmpThumbnailUrl, _tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        14 -> {
            val _connection = p1 as SQLiteConnection
            // Playlists are sorted newest first by createdAt.
            val _sql = "SELECT * FROM playlists ORDER BY createdAt DESC"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfId = e55.A("id", _stmt)
                val _columnIndexOfName = e55.A("name", _stmt)
                val _columnIndexOfThumbnailUrl = e55.A("thumbnailUrl", _stmt)
                val _columnIndexOfCreatedAt = e55.A("createdAt", _stmt)
                val _result = mutableListOf<PlaylistEntity>()
                while (_stmt.step()) {
                    val _item: PlaylistEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    // PlaylistEntity receives createdAt second, before name and thumbnailUrl, so
                    // its argument order differs from the order of the column reads.
                    _item = PlaylistEntity(_tmpId, _tmpCreatedAt, _tmpName, _tmpThumbnailUrl)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        15 -> {
            val _connection = p1 as SQLiteConnection
            // Watch-later rows come newest first. Each entity carries seven of the columns the
            // history branches read, without progress, tags, category or watch count.
            val _sql = "SELECT * FROM watch_later ORDER BY timestamp DESC"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfTitle = e55.A("title", _stmt)
                val _columnIndexOfUploaderName = e55.A("uploaderName", _stmt)
                val _columnIndexOfThumbnailUrl = e55.A("thumbnailUrl", _stmt)
                val _columnIndexOfViewCount = e55.A("viewCount", _stmt)
                val _columnIndexOfDuration = e55.A("duration", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _result = mutableListOf<WatchLaterEntity>()
                while (_stmt.step()) {
                    val _item: WatchLaterEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpUploaderName: String
                    _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpViewCount: Long
                    _tmpViewCount = _stmt.getLong(_columnIndexOfViewCount)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = WatchLaterEntity(_tmpUrl, _tmpTitle, _tmpUploaderName, _tmpThumbnailUrl, _tmpViewCount, _tmpDuration, _tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            val _connection = p1 as SQLiteConnection
            // Only partly watched videos qualify. Both bounds are strict, so a row at 50 passes
            // while one at exactly 10 or 90 is left out. At most the 10 newest matches are
            // returned.
            val _sql = "SELECT * FROM history WHERE progressPercent > 10 AND progressPercent < 90 ORDER BY timestamp DESC LIMIT 10"
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUrl = e55.A("url", _stmt)
                val _columnIndexOfTitle = e55.A("title", _stmt)
                val _columnIndexOfUploaderName = e55.A("uploaderName", _stmt)
                val _columnIndexOfThumbnailUrl = e55.A("thumbnailUrl", _stmt)
                val _columnIndexOfViewCount = e55.A("viewCount", _stmt)
                val _columnIndexOfDuration = e55.A("duration", _stmt)
                val _columnIndexOfTimestamp = e55.A("timestamp", _stmt)
                val _columnIndexOfProgressSeconds = e55.A("progressSeconds", _stmt)
                val _columnIndexOfProgressPercent = e55.A("progressPercent", _stmt)
                val _columnIndexOfTags = e55.A("tags", _stmt)
                val _columnIndexOfCategory = e55.A("category", _stmt)
                val _columnIndexOfWatchCount = e55.A("watchCount", _stmt)
                val _result = mutableListOf<HistoryEntity>()
                while (_stmt.step()) {
                    val _item: HistoryEntity
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpUploaderName: String
                    _tmpUploaderName = _stmt.getText(_columnIndexOfUploaderName)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpViewCount: Long
                    _tmpViewCount = _stmt.getLong(_columnIndexOfViewCount)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpProgressSeconds: Long
                    _tmpProgressSeconds = _stmt.getLong(_columnIndexOfProgressSeconds)
                    val _tmpProgressPercent: Float
                    _tmpProgressPercent = _stmt.getDouble(_columnIndexOfProgressPercent).toFloat()
                    val _tmpTags: String
                    _tmpTags = _stmt.getText(_columnIndexOfTags)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpWatchCount: Int
                    _tmpWatchCount = _stmt.getLong(_columnIndexOfWatchCount).toInt()
                    _item = HistoryEntity(_tmpUrl, _tmpTitle, _tmpUploaderName, _tmpThumbnailUrl, _tmpViewCount, _tmpDuration, _tmpTimestamp, _tmpProgressSeconds, _tmpProgressPercent, _tmpTags, _tmpCategory, _tmpWatchCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kinds 17 and 19 do the same thing: they mark the pop-up-to target as inclusive. They
        // return Unit because the branch ends in an assignment.
        17 -> { (p1 as PopUpToBuilder).inclusive = true }
        18 -> {
            val builder = p1 as NavArgumentBuilder
            // Sets the argument type to ql7.p and gives the argument an empty-string default
            // value.
            builder.type = ql7.p
            builder.defaultValue = ""
        }
        19 -> { (p1 as PopUpToBuilder).inclusive = true }
        // Ignores the argument and always answers true.
        20 -> true
        21 -> {
            // Kinds 21 and 22 cast the argument to z2a, discard any result of the call, and return
            // Unit.
            x2a.m(p1 as z2a)
            Unit
        }
        22 -> {
            (p1 as z2a).f(v2a.y, Unit)
            Unit
        }
        // Kinds 23 to 25 ignore the argument and return Unit without side effects.
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> {
            val it = p1 as LazyListScope
            // Adds seven list items, each an 8 dp wide Spacer, and passes null for the key
            // argument.
            it.items(7, null) {
                androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
            }
        }
        27 -> {
            (p1 as pg4).b(0.99f)
            Unit
        }
        28 -> {
            val scope = p1 as h02
            // The two colour values are each passed through sj1.a before they go into a list.
            val startColor = sj1.j
            val endColor = sj1.c
            // This color list is built but never used.
            listOf(sj1.a(startColor), sj1.a(endColor))

            // Draw the content first, then the gradient layer over it.
            scope.B1()
            val colors = listOf(sj1.a(startColor), sj1.a(endColor))
            // The gradient built here from the two colours is what the next call draws, after B1
            // has already run on the scope.
            val gradient = xu0.a.a(xu0.a, colors, scope.e1(35), 8)
            // The branch's result is whatever k23.i returns, since that call is the block's last
            // expression.
            k23.i(scope, gradient, 0L, 0L, 0.0f, null, oo0.h, 62)
        }
        else -> (p1 as MovieSubject).getUniqID()
    }
}
