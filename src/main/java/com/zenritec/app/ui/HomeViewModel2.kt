package com.zenritec.app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.zenritec.app.db.miniyoutube.HistoryEntity
import com.zenritec.app.db.miniyoutube.LikedVideoEntity
import com.zenritec.app.db.miniyoutube.PlaylistEntity
import com.zenritec.app.db.miniyoutube.SubscriptionEntity
import com.zenritec.app.db.miniyoutube.MediaDao
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase
import com.zenritec.app.db.miniyoutube.SearchHistoryEntity
import com.zenritec.app.db.miniyoutube.SectionCache
import com.zenritec.app.db.miniyoutube.WatchLaterEntity
import com.zenritec.app.services.miniyoutube.NewPipeService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamInfo

/**
 * The view model of the mini-YouTube screens (phone and TV): the home feed (trending, or a category), search
 * with suggestions and search history, the video being played with its related videos, and the local library
 * (history, watch later...) of MiniYoutubeDatabase.
 */
class HomeViewModel2(application: Application) : AndroidViewModel(application) {
    val videoDao: MediaDao = MiniYoutubeDatabase.getInstance(application).videoDao()

    /** The home sections kept in the database (section_cache), fresh for [SECTION_TTL_MILLIS]. */
    val sectionCache = SectionCache(MiniYoutubeDatabase.getInstance(application))

    /** The home feed. */
    val featuredItems = MutableStateFlow<List<InfoItem>>(emptyList())
    val featuredItemsState: StateFlow<List<InfoItem>> = featuredItems.asStateFlow()

    /** The short videos (a minute at most) shown above the feed. */
    val shortsItems = MutableStateFlow<List<InfoItem>>(emptyList())

    /** The results of the last search. */
    val historyItems = MutableStateFlow<List<InfoItem>>(emptyList())
    val historyItemsState: StateFlow<List<InfoItem>> = historyItems.asStateFlow()

    /** The suggestions for the query being typed. */
    val libraryItems = MutableStateFlow<List<String>>(emptyList())
    val libraryItemsState: StateFlow<List<String>> = libraryItems.asStateFlow()

    /** The videos of the channel opened last, and its name (null when no channel is open). */
    val playlistItems = MutableStateFlow<List<InfoItem>>(emptyList())
    val openChannel = MutableStateFlow<String?>(null)

    /** The playlist opened last (its URL; null when none is open) and its videos. */
    val openPlaylist = MutableStateFlow<String?>(null)
    val relatedVideos = MutableStateFlow<List<Video>>(emptyList())
    val videoLoading = MutableStateFlow(false)

    /** The videos related to the one being played. */
    val relatedItems = MutableStateFlow<List<InfoItem>>(emptyList())
    val relatedItemsState: StateFlow<List<InfoItem>> = relatedItems.asStateFlow()

    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()
    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageState: StateFlow<String?> = errorMessage.asStateFlow()

    /** The video being played (its stream info), and whether the player is open. */
    val pendingAction = MutableStateFlow<StreamInfo?>(null)
    val searching = MutableStateFlow(false)

    /** Set while a full refresh of the feed runs. */
    var isRefreshing = false

    /** The videos watched, the latest first. */
    val allHistory: Flow<List<Video>> = videoDao.observeHistoryEntries().map { rows ->
        rows.map { Video(it.title, it.url, it.uploaderName, it.thumbnailUrl) }
    }
    val allWatchLater: Flow<List<WatchLaterEntity>> = videoDao.observeWatchLater()
    val allFavorites: Flow<List<LikedVideoEntity>> = videoDao.observeLikedVideos()
    val allPlaylists: Flow<List<PlaylistEntity>> = videoDao.observePlaylists()
    val allSubscriptions: Flow<List<SubscriptionEntity>> = videoDao.observeSubscriptions()
    val searchHistory: Flow<List<SearchHistoryEntity>> = videoDao.observeSearchHistory()

    /** The downloads started from this screen. */
    val allDownloads = MutableStateFlow<List<Video>>(emptyList())

    private var suggestionJob: Job? = null

    init {
        NewPipeService.setup(application)
    }

    /** Loads the trending feed, unless it is already there: from the section cache while fresh, else from the service. */
    fun loadTrending() {
        if (featuredItems.value.isEmpty() && !isRefreshing) {
            isRefreshing = true
            viewModelScope.launch {
                val cached = sectionCache.get(TRENDING_SECTION)
                if (cached.isNullOrEmpty()) {
                    forceRefresh()
                } else {
                    featuredItems.value = cached
                    shortsItems.value = sectionCache.get(SHORTS_SECTION) ?: NewPipeService.getShortsVideos()
                    isRefreshing = false
                }
            }
        }
    }

    /** Loads the trending feed again from its first page (pull to refresh); offline, the last one kept. */
    suspend fun forceRefresh() {
        loading.value = true
        errorMessage.value = null
        try {
            val items = NewPipeService.getTrendingVideos()
            if (items.isEmpty()) {
                val stale = sectionCache.get(TRENDING_SECTION, allowStale = true)
                if (stale.isNullOrEmpty()) errorMessage.value = "Tidak ada video" else featuredItems.value = stale
            } else {
                sectionCache.put(TRENDING_SECTION, items, SECTION_TTL_MILLIS)
                featuredItems.value = items
                val shorts = NewPipeService.getShortsVideos()
                sectionCache.put(SHORTS_SECTION, shorts, SECTION_TTL_MILLIS)
                shortsItems.value = shorts
            }
        } finally {
            loading.value = false
            isRefreshing = false
        }
    }

    /** Appends the next page of the trending feed. */
    fun loadMore() {
        viewModelScope.launch { featuredItems.value = featuredItems.value + NewPipeService.getNextTrendingPage() }
    }

    /** Shows a category of the feed ("Semua" is the whole trending feed). */
    fun selectCategory(category: String) {
        viewModelScope.launch { SearchLoadJob(0, this@HomeViewModel2, category).run() }
    }

    /** Asks for suggestions once the typing pauses. */
    fun setSearchPauseQuery(query: String) {
        suggestionJob?.cancel()
        if (query.isBlank()) {
            libraryItems.value = emptyList()
            return
        }
        suggestionJob = viewModelScope.launch {
            delay(300)
            SearchLoadJob(2, this@HomeViewModel2, query).run()
        }
    }

    /** Searches everything; the query goes to the top of the search history (once). */
    fun search(query: String) {
        if (query.isBlank()) return
        viewModelScope.launch {
            videoDao.removeSearchTerm(query)
            SearchLoadJob(3, this@HomeViewModel2, query).run()
        }
    }

    /** Searches only videos ("Video"), channels ("Channel") or playlists ("Playlist"). */
    fun searchFiltered(query: String, filter: String) {
        viewModelScope.launch {
            loading.value = true
            val kind = when (filter) {
                "Video" -> "videos"
                "Channel" -> "channels"
                else -> "playlists"
            }
            historyItems.value = NewPipeService.searchWithFilter(query, listOf(kind)).filterIsInstance<InfoItem>()
            loading.value = false
        }
    }

    /** Opens a channel: its videos. */
    fun loadChannel(name: String, url: String) {
        playlistItems.value = emptyList()
        openChannel.value = name
        viewModelScope.launch { SearchLoadJob(1, this@HomeViewModel2, url).run() }
    }

    fun showPlaylist(url: String?) {
        openPlaylist.value = url
    }

    /** Loads a playlist: its videos into [relatedVideos], its details to [onLoaded]. */
    fun loadPlaylistVideos(url: String, onLoaded: (Playlist) -> Unit) {
        viewModelScope.launch {
            videoLoading.value = true
            try {
                val info = withContext(Dispatchers.IO) { PlaylistInfo.getInfo(ServiceList.YouTube, url) }
                relatedVideos.value = info.relatedItems.filterIsInstance<StreamInfoItem>().map {
                    Video(it.name, it.url, it.uploaderName, it.thumbnails.firstOrNull()?.url ?: "")
                }
                onLoaded(Playlist(info.name, info.thumbnails.firstOrNull()?.url ?: "", info.uploaderName,
                    info.streamCount.toInt(), info.description))
            } catch (e: Exception) {
                errorMessage.value = "Playlist tidak dapat dimuat: ${e.message}"
            } finally {
                videoLoading.value = false
            }
        }
    }

    fun closeChannel() {
        openChannel.value = null
    }

    suspend fun fetchInfo(url: String): StreamInfo? = NewPipeService.getVideoDetails(url)

    /** Opens a video: loads its stream info; the player takes it from [pendingAction]. */
    fun playVideo(url: String) {
        viewModelScope.launch {
            loading.value = true
            try {
                val info = fetchInfo(url)
                if (info != null) {
                    pendingAction.value = info
                    searching.value = true
                    enqueueInfo(info)
                } else {
                    errorMessage.value = "Video tidak dapat diputar saat ini. Coba video lain atau periksa koneksi internet Anda."
                }
            } finally {
                loading.value = false
            }
        }
    }

    /** Records the video in the history (watched again: moved to the top) and shows its related videos. */
    suspend fun enqueueInfo(info: StreamInfo) {
        relatedItems.value = info.relatedItems
        videoDao.insertHistory(
            HistoryEntity(
                url = info.url,
                title = info.name,
                uploaderName = info.uploaderName,
                thumbnailUrl = info.thumbnails.firstOrNull()?.url ?: "",
                viewCount = info.viewCount,
                duration = info.duration,
                timestamp = System.currentTimeMillis(),
            )
        )
    }

    /** Keeps how far the video was watched in its history entry. */
    fun saveProgress(url: String, positionMs: Long, durationMs: Long) {
        if (durationMs <= 0) return
        viewModelScope.launch {
            videoDao.updateHistoryProgress(url, positionMs, positionMs.toFloat() / durationMs, System.currentTimeMillis())
        }
    }

    /** Closes the player. */
    fun closeVideo() {
        searching.value = false
        pendingAction.value = null
    }

    fun createPlaylist(name: String) {
        viewModelScope.launch { videoDao.insertPlaylist(PlaylistEntity(name = name)) }
    }

    /** Adds the video to watch later, or takes it out if it is there. */
    fun toggleWatchLater(info: StreamInfo) {
        viewModelScope.launch {
            if (videoDao.isInWatchLater(info.url)) {
                videoDao.removeFromWatchLater(info.url)
            } else {
                videoDao.insertWatchLater(
                    WatchLaterEntity(info.url, info.name, info.uploaderName, info.thumbnails.firstOrNull()?.url ?: "",
                        info.viewCount, info.duration, System.currentTimeMillis())
                )
            }
        }
    }

    /** Likes the video, or takes the like back. */
    fun toggleLike(info: StreamInfo) {
        viewModelScope.launch {
            if (videoDao.isLiked(info.url)) videoDao.deleteLikedVideo(info.url)
            else videoDao.insertLikedVideo(LikedVideoEntity(info.url, info.name, System.currentTimeMillis()))
        }
    }

    /** Subscribes to the uploader of the video. */
    fun subscribe(info: StreamInfo) {
        viewModelScope.launch {
            val channel = NewPipeService.getChannelDetails(info.uploaderUrl) ?: return@launch
            videoDao.insertSubscription(
                SubscriptionEntity(channel.url, channel.name, "", channel.subscriberCount.toString(), channel.description)
            )
        }
    }

    /** Downloads the stream of the video being played (FileDownloadAction). */
    fun download(context: Context, info: StreamInfo) {
        val stream = info.videoStreams.firstOrNull() ?: return
        val video = Video(info.name, stream.content, info.uploaderName, info.thumbnails.firstOrNull()?.url ?: "")
        FileDownloadAction(context, video, 0).invoke()
        allDownloads.value = allDownloads.value + video
    }

    fun clearHistory() {
        viewModelScope.launch { videoDao.clearHistory() }
    }

    companion object {
        const val TRENDING_SECTION = "trending"
        const val SHORTS_SECTION = "shorts"
        const val SECTION_TTL_MILLIS = 30 * 60 * 1000L
    }
}
