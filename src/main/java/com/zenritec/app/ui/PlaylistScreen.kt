/*
 * Renders a playlist page with three tabs inside a black scaffold. Playlist metadata is fetched
 * once per url into local state through a view model callback, while the video list and its
 * loading flag are collected from the view model's flows. PlaylistScreen owns all of this state
 * and passes plain values down to three private tab composables, each of which reports taps
 * through onVideoClick. A loading overlay is layered over the tab area from the same Box, and tab
 * selection lives in remember, so it returns to the first tab whenever the screen re-enters
 * composition.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.material3.Scaffold as VideoSurfaceScaffold

/**
 * Material3 marks TopAppBar as experimental, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistScreen(
    viewModel: HomeViewModel2,
    url: String,
    onBack: () -> Unit,
    onVideoClick: (Video) -> Unit
) {
    // Null until loadPlaylistVideos hands back a result; until then the title falls back to
    // Playlist, the header card draws nothing and the about tab shows a loading text.
    var playlist    by remember { mutableStateOf<Playlist?>(null) }
    // collectAsState recomposes this screen on every new emission, so both tabs that read videos
    // update together.
    val videos      by viewModel.relatedVideos.collectAsState()
    val videoLoading by viewModel.videoLoading.collectAsState()
    val isLoading    = remember { mutableStateOf(false) }
    // Also indexes tabPositions in the indicator, so it must stay within 0..2 or that list lookup
    // throws.
    val selectedTab  = remember { mutableIntStateOf(0) }
    // Positions here are the values matched by the when below; reordering labels without the
    // branches puts the wrong content under a tab.
    val tabs         = listOf("Video", "Playlist", "Tentang")

    // Keyed on url: a new url cancels the running block and starts a fresh load, while
    // recompositions with the same url do not reload.
    LaunchedEffect(url) {
        isLoading.value = true
        // Only this callback clears the flag, so the loading state ends when a result arrives, and
        // it stores the playlist in the same step.
        viewModel.loadPlaylistVideos(url) { loaded ->
            playlist = loaded
            isLoading.value = false
        }
    }

    // The padding passed to the content lambda accounts for the top bar, and applying it to the
    // Box keeps the tabs below the bar.
    VideoSurfaceScaffold(
        containerColor = Color.Black,
        topBar = {
            TopAppBar(
                title = { Text(playlist?.title ?: "Playlist") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Black, titleContentColor = Color.White)
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {

            // ── Tab content ───────────────────────────────────────────────
            Column(modifier = Modifier.fillMaxSize()) {

                // Tab row
                TabRow(
                    selectedTabIndex = selectedTab.value,
                    containerColor   = Color(0xFF0F0F0F),
                    contentColor     = Color.White,
                    indicator        = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.value]),
                            color    = Color.Red
                        )
                    },
                    divider = { HorizontalDivider(color = Color(0xFF2A2A2A)) }
                ) {
                    // Each tab writes its own index into selectedTab; that state change recomposes
                    // the row, the indicator and the content below.
                    tabs.forEachIndexed { i, title ->
                        Tab(
                            selected = selectedTab.value == i,
                            onClick  = { selectedTab.value = i },
                            text     = {
                                Text(title, fontWeight = if (selectedTab.value == i) FontWeight.Bold else FontWeight.Normal)
                            },
                            selectedContentColor   = Color.White,
                            unselectedContentColor = Color.Gray
                        )
                    }
                }

                // Only 0, 1 and 2 have branches; any other index leaves the area below the tabs
                // blank.
                when (selectedTab.value) {

                    // ── TAB 0: Video ─────────────────────────────────────
                    0 -> VideoTabContent(
                        videos       = videos,
                        videoLoading = videoLoading,
                        onVideoClick = onVideoClick
                    )

                    // ── TAB 1: Playlist (halaman ini sendiri) ────────────
                    1 -> PlaylistTabContent(
                        playlist   = playlist,
                        videos     = videos,
                        isLoading  = isLoading.value,
                        onVideoClick = onVideoClick
                    )

                    // ── TAB 2: Tentang ───────────────────────────────────
                    2 -> TentangTabContent(playlist = playlist)
                }
            }

            // Loading overlay cuma di tab 1
            if (selectedTab.value == 1 && isLoading.value) {
                // Declared after the Column in the same Box, so it draws on top, dimming the tab
                // content with 60 percent black while shown.
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = Color.White)
                        Spacer(Modifier.height(8.dp))
                        Text("Loading playlist...", color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * A centred spinner replaces the whole list while videoLoading is true; otherwise every video
 * becomes a numbered row.
 */
@Composable
private fun VideoTabContent(
    videos       : List<Video>,
    videoLoading : Boolean,
    onVideoClick : (Video) -> Unit
) {
    if (videoLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // Rows are numbered from 1 by list position, so the first video shows 1; no row is
            // marked as playing here.
            items(videos) { video ->
                PlaylistVideoItem(
                    video        = video,
                    videoNumber  = videos.indexOf(video) + 1,
                    isPlaying    = false,
                    onVideoClick = { onVideoClick(video) }
                )
            }
        }
    }
}

/**
 * Builds a single lazy list: a header item first, then exactly one of a loading row, an empty
 * message, or a play button followed by the video rows. Only isLoading, not videoLoading, decides
 * the loading row here.
 */
@Composable
private fun PlaylistTabContent(
    playlist     : Playlist?,
    videos       : List<Video>,
    isLoading    : Boolean,
    onVideoClick : (Video) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // Playlist header card
        item {
            // The header item always exists but draws nothing while the playlist is null, so the
            // item count stays the same once it loads.
            if (playlist != null) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    colors   = CardDefaults.cardColors(containerColor = Color(0xFF1A1A1A))
                ) {
                    Row(modifier = Modifier.padding(12.dp)) {
                        AsyncImage(
                            model = playlist.thumbnail,
                            contentDescription = null,
                            modifier = Modifier.size(100.dp, 60.dp).clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text(playlist.title, color = Color.White, fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodyMedium)
                            // An empty channel name falls back to Unknown; e.g. an empty name with
                            // itemCount 12 reads as Unknown • 12 video.
                            Text(playlist.channelName.ifEmpty { "Unknown" }.let { "$it • ${playlist.itemCount} video" },
                                color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                            // The description and its spacer appear only when it is non-empty,
                            // clipped to two lines with an ellipsis.
                            if (playlist.description.isNotEmpty()) {
                                Spacer(Modifier.height(2.dp))
                                Text(playlist.description, color = Color.LightGray,
                                    style = MaterialTheme.typography.labelSmall,
                                    maxLines = 2, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
            }
        }

        // Loading state
        if (isLoading) {
            // Checked before the empty case, so while loading neither the videos nor the empty
            // message show, even if videos already holds items.
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = Color.Red, strokeWidth = 2.dp, modifier = Modifier.size(24.dp))
                        Spacer(Modifier.height(6.dp))
                        Text("Loading videos...", color = Color.Gray, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        } else if (videos.isEmpty()) {
            // Reached only when loading has finished and the collected list has no items.
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    Text("Ga ada video di playlist ini", color = Color.Gray)
                }
            }
        } else {
            // Tombol putar semua
            item {
                // Passes just the first video to onVideoClick; playing the rest depends on the
                // caller.
                Button(onClick = { if (videos.isNotEmpty()) onVideoClick(videos.first()) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    colors   = ButtonDefaults.buttonColors(containerColor = Color.Red)) {
                    Icon(Icons.Default.PlayArrow, null, modifier = Modifier.size(20.dp))
                    Spacer(Modifier.width(8.dp))
                    Text("Putar Semua", fontWeight = FontWeight.Bold)
                }
            }
            // Same 1-based numbering as the video tab.
            items(videos) { video ->
                PlaylistVideoItem(
                    video        = video,
                    videoNumber  = videos.indexOf(video) + 1,
                    isPlaying    = false,
                    onVideoClick = { onVideoClick(video) }
                )
            }
        }
    }
}

/**
 * Shows a loading text until the playlist is set, then the title, an optional channel line, the
 * item count and either the description or a fallback text.
 */
@Composable
private fun TentangTabContent(playlist: Playlist?) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)),
        contentPadding = PaddingValues(12.dp)
    ) {
        item {
            if (playlist == null) {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text("Loading...", color = Color.Gray)
                }
            } else {
                Column {
                    Text(playlist.title, color = Color.White, fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(8.dp))
                    // The channel line and its spacer are skipped together when the name is empty,
                    // so no gap is left.
                    if (playlist.channelName.isNotEmpty()) {
                        Text("Channel: ${playlist.channelName}", color = Color.LightGray,
                            style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.height(4.dp))
                    }
                    Text("${playlist.itemCount} video", color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall)
                    // With a description, a divider separates it from the count; without one, a
                    // spacer and fallback text take its place.
                    if (playlist.description.isNotEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        HorizontalDivider(color = Color(0xFF2A2A2A))
                        Spacer(Modifier.height(12.dp))
                        Text(playlist.description, color = Color.LightGray, lineHeight = 22.sp)
                    } else {
                        Spacer(Modifier.height(12.dp))
                        Text("Tidak ada deskripsi", color = Color.Gray)
                    }
                }
            }
        }
    }
}
