/*
 * MobileScreenContent adapts the phone screen to a plain (Composer, Int) function.
 * MiniYoutubeMobileScreen picks one screen from the HomeViewModel2 flows, in this order: the
 * playing video, an open playlist, an open channel, then the bottom tab. The screens below only
 * read view-model flows and call back into it. Calls such as playVideo, loadChannel or
 * showPlaylist change those flows, and that change is what switches the screen. InfoItemRow is the
 * shared row that sends a stream, channel or playlist click to the matching view-model call.
 */
package com.zenritec.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeMobileActivity
import kotlinx.coroutines.launch
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.channel.ChannelInfoItem
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * The content of MiniYoutubeMobileActivity (kind 0): the phone screens of mini YouTube.
 */
class MobileScreenContent(private val activity: MiniYoutubeMobileActivity, private val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The unchecked cast treats the composable lambda as a function of (Composer, Int), so the
     * caller's composer and changed flags pass straight through to MiniYoutubeMobileScreen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // activity.viewModel is read each time the content composes, not when this object is
        // created.
        val content: @Composable () -> Unit = { MiniYoutubeMobileScreen(activity.viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** The categories of the home feed; "Semua" (all) is the trending feed. */
val MINI_YOUTUBE_CATEGORIES = listOf("Semua", "Musik", "Gaming", "Berita", "Olahraga", "Teknologi", "Memasak")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiniYoutubeMobileScreen(viewModel: HomeViewModel2) {
    // The selected tab uses plain remember, so it is not saved when the activity is recreated and
    // falls back to Beranda (0).
    var tab by remember { mutableStateOf(0) }
    val playing by viewModel.pendingAction.collectAsState()
    val error by viewModel.errorMessageState.collectAsState()
    val channel by viewModel.openChannel.collectAsState()
    val playlistUrl by viewModel.openPlaylist.collectAsState()

    // With Unit as the key, loadTrending runs once each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.loadTrending() }
    // The two handlers never both apply, because one needs a video playing and the other needs
    // none. With a playlist open and no video, both are off, so back reaches the handlers outside
    // this screen.
    BackHandler(enabled = playing != null) { viewModel.closeVideo() }
    BackHandler(enabled = playing == null && playlistUrl == null && channel != null) { viewModel.closeChannel() }

    MaterialTheme {
        Scaffold(
            bottomBar = {
                if (playing == null) NavigationBar {
                    NavigationBarItem(tab == 0, { tab = 0 }, { Icon(Icons.Filled.Home, null) }, label = { Text("Beranda") })
                    NavigationBarItem(tab == 1, { tab = 1 }, { Icon(Icons.Filled.Search, null) }, label = { Text("Cari") })
                    NavigationBarItem(tab == 2, { tab = 2 }, { Icon(Icons.Filled.History, null) }, label = { Text("Riwayat") })
                    NavigationBarItem(tab == 3, { tab = 3 }, { Icon(Icons.Filled.VideoLibrary, null) }, label = { Text("Koleksi") })
                }
            },
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                // A local copy is needed because the delegated `playing` can't be smart cast to
                // non-null.
                val info = playing
                // The first true branch wins. With a channel open, playVideo shows the video, and
                // closeVideo returns to the channel because its flow is still set.
                when {
                    info != null -> VideoDetailContent(viewModel, info)
                    // The playlist's back button clears it with showPlaylist(null), which lets the
                    // channel or the tab show again.
                    playlistUrl != null -> PlaylistScreen(viewModel, playlistUrl!!, onBack = { viewModel.showPlaylist(null) },
                        onVideoClick = { viewModel.playVideo(it.url) })
                    channel != null -> ChannelContent(viewModel, channel!!)
                    tab == 0 -> FeedContent(viewModel)
                    tab == 1 -> SearchTabContent(viewModel)
                    tab == 2 -> HistoryTabContent(viewModel)
                    else -> VideoListScreen(viewModel) { viewModel.playVideo(it.url) }
                }
                // The error text is drawn inside the same Box after the screen, so it sits on top
                // of whichever screen is showing.
                error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedContent(viewModel: HomeViewModel2) {
    val items by viewModel.featuredItemsState.collectAsState()
    val shorts by viewModel.shortsItems.collectAsState()
    val loading by viewModel.loadingState.collectAsState()
    // The selected chip lives only here. The view model is told through selectCategory, and a pull
    // to refresh resets the chip to "Semua".
    var category by remember { mutableStateOf("Semua") }
    val scope = rememberCoroutineScope()
    // isRefreshing follows the view model's loading flow, so the spinner stays until that flow
    // turns false.
    PullToRefreshBox(
        isRefreshing = loading,
        onRefresh = { category = "Semua"; scope.launch { viewModel.forceRefresh() } },
        modifier = Modifier.fillMaxSize().testTag("miniyt_feed"),
    ) {
        LazyColumn(Modifier.fillMaxSize().testTag("miniyt_feed_list")) {
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(8.dp)) {
                    items(MINI_YOUTUBE_CATEGORIES) { name ->
                        FilterChip(category == name, { category = name; viewModel.selectCategory(name) }, { Text(name) })
                    }
                }
            }
            // The Shorts row appears only on "Semua" and only when shorts were loaded.
            if (shorts.isNotEmpty() && category == "Semua") item {
                Text("Shorts", Modifier.padding(horizontal = 12.dp), style = MaterialTheme.typography.titleMedium)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(8.dp)) {
                    items(shorts) { item ->
                        Column(Modifier.width(120.dp).clickable { viewModel.playVideo(item.url) }) {
                            // Shorts thumbnails use a portrait 9:16 box 120 dp wide, unlike the
                            // 16:9 rows.
                            AsyncImage(model = item.thumbnails.firstOrNull()?.url, contentDescription = null,
                                modifier = Modifier.width(120.dp).aspectRatio(9f / 16f))
                            Text(item.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
            items(items) { item -> InfoItemRow(item, viewModel) }
            // "Muat lebih banyak" calls loadMore and is offered only on the "Semua" feed and only
            // once it has items.
            if (items.isNotEmpty() && category == "Semua") item {
                TextButton({ viewModel.loadMore() }, Modifier.fillMaxWidth()) { Text("Muat lebih banyak") }
            }
        }
    }
}

/** The search filters; "Semua" (all) searches everything. */
val MINI_YOUTUBE_SEARCH_FILTERS = listOf("Semua", "Video", "Channel", "Playlist")

/**
 * Both results and suggestions come from view-model flows. A local `submitted` flag chooses
 * between them: it is false while typing and true after a search.
 */
@Composable
fun SearchTabContent(viewModel: HomeViewModel2) {
    var query by remember { mutableStateOf("") }
    val results by viewModel.historyItemsState.collectAsState()
    val suggestions by viewModel.libraryItemsState.collectAsState()
    // searchHistory is collected with an empty initial value, so the list starts empty until the
    // flow emits.
    val history by viewModel.searchHistory.collectAsState(initial = emptyList())
    var submitted by remember { mutableStateOf(false) }
    var filter by remember { mutableStateOf("Semua") }
    // submit is the single entry for the keyboard action, suggestion clicks and filter changes. It
    // also copies the chosen text into the field.
    fun submit(q: String) {
        query = q
        submitted = true
        // The selected label itself is the filter, unless it is "Semua".
        if (filter != "Semua") viewModel.searchFiltered(q, filter) else viewModel.search(q)
    }
    Column(Modifier.fillMaxSize()) {
        // Each keystroke clears `submitted`, which swaps the results back to suggestions, and
        // passes the text to setSearchPauseQuery.
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; submitted = false; viewModel.setSearchPauseQuery(it) },
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("miniyt_search_field"),
            placeholder = { Text("Cari video") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { submit(query) }),
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 8.dp)) {
            // Changing a filter chip repeats the search only after a search was submitted.
            // Otherwise it just records the filter for the next submit.
            items(MINI_YOUTUBE_SEARCH_FILTERS) { name ->
                FilterChip(filter == name, { filter = name; if (submitted) submit(query) }, { Text(name) })
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            if (!submitted) {
                // A blank query lists past query strings; any other text, such as "ab", lists the
                // view model's suggestions.
                val shown = if (query.isBlank()) history.map { it.query } else suggestions
                items(shown) { text ->
                    Text(text, Modifier.fillMaxWidth().clickable { submit(text) }.padding(16.dp))
                }
            } else {
                items(results) { item -> InfoItemRow(item, viewModel) }
            }
        }
    }
}

/**
 * The history tab lists watched Video entries from allHistory, which starts empty until the flow
 * emits. Hapus calls clearHistory.
 */
@Composable
fun HistoryTabContent(viewModel: HomeViewModel2) {
    val history by viewModel.allHistory.collectAsState(initial = emptyList())
    LazyColumn(Modifier.fillMaxSize().testTag("miniyt_history")) {
        item {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                Text("Riwayat tontonan", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                TextButton({ viewModel.clearHistory() }) { Text("Hapus") }
            }
        }
        // Each history row plays its entry's URL again through playVideo.
        items(history) { entry: Video ->
            VideoRow(entry.name, entry.uploaderName, entry.thumbnailUrl) { viewModel.playVideo(entry.url) }
        }
    }
}

/**
 * The 16:9 player sits on top, and the weighted list fills the remaining height. onProgress stores
 * the watch position under info.url when the player leaves composition.
 */
@Composable
fun VideoDetailContent(viewModel: HomeViewModel2, info: org.schabi.newpipe.extractor.stream.StreamInfo) {
    val related by viewModel.relatedItemsState.collectAsState()
    Column(Modifier.fillMaxSize()) {
    MiniYoutubePlayer(info, Modifier.fillMaxWidth().aspectRatio(16f / 9f), onClose = { viewModel.closeVideo() },
        onProgress = { position, duration -> viewModel.saveProgress(info.url, position, duration) })
    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
        item {
            Text(info.name, Modifier.padding(12.dp), style = MaterialTheme.typography.titleMedium)
            Text("${info.uploaderName} · ${info.viewCount} x ditonton · ${info.textualUploadDate}", Modifier.padding(horizontal = 12.dp))
            // The context is read here because download needs one and the button's click lambda
            // can't read a composition local itself.
            val context = LocalContext.current
            LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(horizontal = 8.dp)) {
                item { TextButton({ viewModel.toggleLike(info) }) { Text("Suka") } }
                item { TextButton({ viewModel.toggleWatchLater(info) }) { Text("Tonton nanti") } }
                item { TextButton({ viewModel.subscribe(info) }) { Text("Subscribe") } }
                item { TextButton({ viewModel.download(context, info) }) { Text("Unduh") } }
            }
            Spacer(Modifier.height(12.dp))
            Text("Video terkait", Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
        }
        // The related items reuse InfoItemRow, so a related channel or playlist opens its own
        // screen.
        items(related) { item -> InfoItemRow(item, viewModel) }
    }
    }
}

/**
 * `name` is the open channel's value from the screen above. Its videos come from the playlistItems
 * flow, and Tutup clears the channel with closeChannel.
 */
@Composable
fun ChannelContent(viewModel: HomeViewModel2, name: String) {
    val videos by viewModel.playlistItems.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                Text(name, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                TextButton({ viewModel.closeChannel() }) { Text("Tutup") }
            }
        }
        items(videos) { item -> InfoItemRow(item, viewModel) }
    }
}

/**
 * The item's type chooses both the subtitle and the click action. A type not matched here still
 * shows its name and thumbnail but ignores clicks.
 */
@Composable
fun InfoItemRow(item: InfoItem, viewModel: HomeViewModel2) {
    when (item) {
        is StreamInfoItem -> VideoRow(item.name, "${item.uploaderName} · ${item.viewCount} x ditonton", item.thumbnails.firstOrNull()?.url) {
            viewModel.playVideo(item.url)
        }
        is ChannelInfoItem -> VideoRow(item.name, "${item.subscriberCount} subscriber", item.thumbnails.firstOrNull()?.url) {
            viewModel.loadChannel(item.name, item.url)
        }
        is PlaylistInfoItem -> VideoRow(item.name, "Playlist · ${item.uploaderName}", item.thumbnails.firstOrNull()?.url) {
            viewModel.showPlaylist(item.url)
        }
        else -> VideoRow(item.name, "", item.thumbnails.firstOrNull()?.url) {}
    }
}

/**
 * Each row shows a 120 dp wide 16:9 thumbnail with the title cut to two lines, and the whole row
 * takes the click.
 */
@Composable
fun VideoRow(title: String, subtitle: String, thumbnail: String?, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp)) {
        AsyncImage(model = thumbnail, contentDescription = null, modifier = Modifier.width(120.dp).aspectRatio(16f / 9f))
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
}
