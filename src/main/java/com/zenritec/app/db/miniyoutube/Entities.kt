/*
 * Plain rows for the mini-YouTube tables, one data class per table, each with a companion
 * fromStatement that copies the current row of a prepared statement into a new instance.
 * fromStatement neither steps nor closes the statement, so the caller must have stepped it onto a
 * row first and still owns it.
 */
package com.zenritec.app.db.miniyoutube

import androidx.sqlite.SQLiteStatement

// The rows of the mini-YouTube library (tables of ui/MiniYoutubeOpenDelegate); fromStatement reads a
// `SELECT *` row, whose columns come in the order of the table's CREATE statement.

data class SubscriptionEntity(
    val url: String,
    val name: String,
    val avatarUrl: String,
    val subscriberCount: String,
    val description: String,
) {
    companion object {
        fun fromStatement(st: SQLiteStatement) =
            SubscriptionEntity(st.getText(0), st.getText(1), st.getText(2), st.getText(3), st.getText(4))
    }
}

data class PlaylistEntity(
    val id: Int = 0,
    val name: String,
    val thumbnailUrl: String = "",
    val createdAt: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * The id is read as a Long and narrowed with toInt, which keeps only its low 32 bits. The
         * constructor defaults (id 0, empty thumbnail, creation time now) apply only to playlists
         * built in code, never to a row read here.
         */
        fun fromStatement(st: SQLiteStatement) =
            PlaylistEntity(st.getLong(0).toInt(), st.getText(1), st.getText(2), st.getLong(3))
    }
}

data class HistoryEntity(
    val url: String,
    val title: String,
    val uploaderName: String,
    val thumbnailUrl: String,
    val viewCount: Long,
    val duration: Long,
    val timestamp: Long,
    val progressSeconds: Long = 0,
    val progressPercent: Float = 0f,
    val tags: String = "",
    val category: String = "",
    val watchCount: Int = 1,
) {
    companion object {
        /**
         * progressPercent is read as a double and narrowed to Float, and watchCount is read as a
         * Long and narrowed to Int. A row read here never takes the defaults of progressSeconds,
         * tags, category or watchCount; those apply only to entries built in code.
         */
        fun fromStatement(st: SQLiteStatement) = HistoryEntity(
            st.getText(0), st.getText(1), st.getText(2), st.getText(3), st.getLong(4), st.getLong(5),
            st.getLong(6), st.getLong(7), st.getDouble(8).toFloat(), st.getText(9), st.getText(10), st.getLong(11).toInt(),
        )
    }
}

data class WatchLaterEntity(
    val url: String,
    val title: String,
    val uploaderName: String,
    val thumbnailUrl: String,
    val viewCount: Long,
    val duration: Long,
    val timestamp: Long,
) {
    companion object {
        fun fromStatement(st: SQLiteStatement) = WatchLaterEntity(
            st.getText(0), st.getText(1), st.getText(2), st.getText(3), st.getLong(4), st.getLong(5), st.getLong(6),
        )
    }
}

data class SearchHistoryEntity(
    val id: Int = 0,
    val query: String,
    val timestamp: Long,
) {
    companion object {
        /**
         * The id is narrowed from Long to Int in the same way as in PlaylistEntity.
         */
        fun fromStatement(st: SQLiteStatement) = SearchHistoryEntity(st.getLong(0).toInt(), st.getText(1), st.getLong(2))
    }
}

data class LikedVideoEntity(
    val url: String,
    val title: String,
    val timestamp: Long,
) {
    companion object {
        fun fromStatement(st: SQLiteStatement) = LikedVideoEntity(st.getText(0), st.getText(1), st.getLong(2))
    }
}

data class PlaylistBookmarkEntity(
    val url: String,
    val title: String,
    val uploaderName: String,
    val thumbnailUrl: String,
    val timestamp: Long,
) {
    companion object {
        fun fromStatement(st: SQLiteStatement) =
            PlaylistBookmarkEntity(st.getText(0), st.getText(1), st.getText(2), st.getText(3), st.getLong(4))
    }
}
