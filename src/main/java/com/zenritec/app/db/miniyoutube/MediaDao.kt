/*
 * Lists the operations the mini-YouTube screens run on their library. The suspend functions do one
 * insert, update, delete, lookup or clear and return when it is done. The functions that return a
 * Flow give values for a screen to collect over time: either a list of rows from Entities.kt or,
 * for observeHistoryCount, a single number.
 */
package com.zenritec.app.db.miniyoutube

import kotlinx.coroutines.flow.Flow

/** The queries of the mini-YouTube library (implemented by ui/LibraryDao). */
interface MediaDao {
    suspend fun clearHistory()
    suspend fun insertSubscription(subscription: SubscriptionEntity)
    suspend fun deleteHistoryItem(videoId: String)
    suspend fun deleteLikedVideo(videoId: String)
    suspend fun clearSearchHistory()
    suspend fun insertLikedVideo(video: LikedVideoEntity)
    fun observeHistoryEntries(): Flow<List<HistoryEntity>>
    fun observeSubscriptions(): Flow<List<SubscriptionEntity>>
    fun observeSearchHistory(): Flow<List<SearchHistoryEntity>>
    suspend fun deleteSubscription(subscription: SubscriptionEntity)
    suspend fun removeSearchTerm(query: String)
    suspend fun deletePlaylistBookmark(playlistId: Int)
    suspend fun isLiked(videoId: String): Boolean
    suspend fun updateHistoryProgress(videoId: String, positionMs: Long, progress: Float, watchedAt: Long)
    fun observeWatchLater(): Flow<List<WatchLaterEntity>>
    fun observeHistoryCount(): Flow<Int>
    suspend fun insertHistory(entry: HistoryEntity)
    fun observePlaylists(): Flow<List<PlaylistEntity>>
    suspend fun deletePlaylist(id: Int)
    fun observeLikedVideos(): Flow<List<LikedVideoEntity>>
    suspend fun insertSearch(entry: SearchHistoryEntity)
    suspend fun isInWatchLater(videoId: String): Boolean
    /**
     * Returns a Long, while PlaylistEntity.id is an Int, so a caller that stores the result in an
     * entity has to narrow it.
     */
    suspend fun insertPlaylist(playlist: PlaylistEntity): Long
    suspend fun updatePlaylist(playlist: PlaylistEntity)
    suspend fun insertPlaylistBookmark(bookmark: PlaylistBookmarkEntity)
    suspend fun removeFromWatchLater(videoId: String)
    suspend fun insertWatchLater(item: WatchLaterEntity)
    fun observePlaylistBookmarks(): Flow<List<PlaylistBookmarkEntity>>
}
