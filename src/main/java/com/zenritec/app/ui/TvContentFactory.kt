/*
 * Builds the mini YouTube TV screen and chooses one view from the view model's state flows. That
 * view is the full-screen video, a playlist, a channel, or a navigation rail with feed, search and
 * history. TvContentFactory runs this composable by hand with a composer and change flags from its
 * caller. MiniYoutubeTvScreen reads the video, channel and playlist flows of HomeViewModel2 on
 * each recomposition. Opening or closing something in the view model changes which branch is
 * drawn.
 */
package com.zenritec.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The content of MiniYoutubeTVActivity (kind 0, given the activity): the TV screens of mini YouTube, a navigation rail beside
 * the feed, search and history; a video opens full screen.
 */
class TvContentFactory(private val activity: ComponentActivity, private val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The cast treats a composable lambda as its compiled (Composer, Int) function. The composer
     * and flags are passed on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The activity's own HomeViewModel2 (MiniYoutubeTVActivity.viewModel is the same instance).
        val viewModel = ViewModelProvider(activity)[HomeViewModel2::class.java]
        val content: @Composable () -> Unit = { MiniYoutubeTvScreen(viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

@Composable
fun MiniYoutubeTvScreen(viewModel: HomeViewModel2) {
    // The rail's section is remembered at the top of the screen, so it survives a detour through a
    // video or channel and is restored afterwards.
    var section by remember { mutableStateOf(0) }
    val playing by viewModel.pendingAction.collectAsState()
    val channel by viewModel.openChannel.collectAsState()
    val playlistUrl by viewModel.openPlaylist.collectAsState()
    // The Unit key makes loadTrending run once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadTrending() }
    // Back closes a playing video first. The channel handler below is enabled only when no video
    // or playlist is shown, so a single press never closes both.
    BackHandler(enabled = playing != null) { viewModel.closeVideo() }
    BackHandler(enabled = playing == null && playlistUrl == null && channel != null) { viewModel.closeChannel() }
    MaterialTheme {
        // The local copy lets the delegated state smart-cast to non-null. The playlist and channel
        // branches use !! for the same reason.
        val info = playing
        if (info != null) {
            VideoDetailContent(viewModel, info)
        } else if (playlistUrl != null) {
            // The order of branches sets priority: video, then playlist, then channel, then the
            // rail. For example, a video opened from a playlist covers it until closeVideo clears
            // it.
            PlaylistScreen(viewModel, playlistUrl!!, onBack = { viewModel.showPlaylist(null) }, onVideoClick = { viewModel.playVideo(it.url) })
        } else if (channel != null) {
            ChannelContent(viewModel, channel!!)
        } else {
            Row(Modifier.fillMaxSize().testTag("miniyt_tv")) {
                NavigationRail {
                    NavigationRailItem(section == 0, { section = 0 }, { Icon(Icons.Filled.Home, null) }, label = { Text("Beranda") })
                    NavigationRailItem(section == 1, { section = 1 }, { Icon(Icons.Filled.Search, null) }, label = { Text("Cari") })
                    NavigationRailItem(section == 2, { section = 2 }, { Icon(Icons.Filled.History, null) }, label = { Text("Riwayat") })
                }
                Box(Modifier.weight(1f)) {
                    // Any section value other than 0 or 1 falls to history.
                    when (section) {
                        0 -> FeedContent(viewModel)
                        1 -> SearchContent(viewModel) { viewModel.playVideo(it.url) }
                        else -> HistoryTabContent(viewModel)
                    }
                }
            }
        }
    }
}
