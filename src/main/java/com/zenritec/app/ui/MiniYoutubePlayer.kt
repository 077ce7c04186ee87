/*
 * remember(info) builds one ExoPlayer per StreamInfo and starts it at once. The settings values
 * are remembered here and handed to PlayerSettingsSheet, which changes them. The effects keyed on
 * speed and repeat push each new value into the player. Two effects keyed on the player attach an
 * error listener and, when the player leaves composition or a new StreamInfo replaces it, report
 * the position and duration and then release it.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.schabi.newpipe.extractor.stream.StreamInfo

/**
 * The player of the video screen: Media3's ExoPlayer on the video's stream, with the settings sheet
 * (PlayerSettingsSheet: quality, speed, captions, lock, repeat).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiniYoutubePlayer(
    info: StreamInfo,
    modifier: Modifier,
    onClose: () -> Unit,
    onProgress: (positionMs: Long, durationMs: Long) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val player = remember(info) {
        ExoPlayer.Builder(context).build().apply {
            // The first video stream's URL is used, and the HLS URL only when the stream list is
            // empty.
            setMediaItem(MediaItem.fromUri(info.videoStreams.firstOrNull()?.content ?: info.hlsUrl))
            playWhenReady = true
            prepare()
        }
    }
    val page = remember { mutableStateOf(SettingsPage.NONE) }
    val quality = remember { mutableStateOf("") }
    val speed = remember { mutableFloatStateOf(1.0f) }
    val captions = remember { mutableStateOf(false) }
    val locked = remember { mutableStateOf(false) }
    val sheetVisible = remember { mutableStateOf(false) }
    val selectedQuality = remember { mutableStateOf("auto") }
    val repeat = remember { mutableStateOf(false) }
    val cinematic = remember { mutableStateOf(false) }
    val stableVolume = remember { mutableStateOf(false) }

    // A stream that can't be played is told in a toast.
    val scope = rememberCoroutineScope()
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // The toast runs in the composition's coroutine scope, so it is launched from the
                // listener callback rather than shown inline.
                scope.launch { PlaybackErrorToast(context, error, 1).invoke(this) }
            }
        }
        player.addListener(listener)
        // Removing the listener on dispose keeps a replaced player from calling into this
        // composition.
        onDispose { player.removeListener(listener) }
    }
    // How far it was watched is kept when the player closes.
    DisposableEffect(player) {
        onDispose {
            // Progress is read before release(), since the player can't report a position after it
            // has been released; Media3 gives C.TIME_UNSET as the duration when it is still
            // unknown.
            onProgress(player.currentPosition, player.duration)
            player.release()
        }
    }
    // A LaunchedEffect restarts whenever its key changes, so every speed the sheet picks, for
    // example 1.5f, reaches setPlaybackSpeed.
    LaunchedEffect(speed.floatValue) { player.setPlaybackSpeed(speed.floatValue) }
    LaunchedEffect(repeat.value) { player.repeatMode = if (repeat.value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF }

    Box(modifier.background(Color.Black)) {
        AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
        // While locked, no settings button is drawn over the video.
        if (!locked.value) {
            // Opening the sheet needs both values set, because the sheet below shows only when it
            // is visible and its page is not NONE.
            IconButton({ page.value = SettingsPage.MAIN; sheetVisible.value = true }, Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Settings, "Setelan", tint = Color.White)
            }
        }
    }
    if (sheetVisible.value && page.value != SettingsPage.NONE) {
        // Dismissing the sheet resets both values, so the next open starts again at the MAIN page.
        ModalBottomSheet(onDismissRequest = { sheetVisible.value = false; page.value = SettingsPage.NONE }, containerColor = Color(0xFF212121)) {
            PlayerSettingsSheet(page, quality, speed, captions, locked, sheetVisible, player, context, selectedQuality,
                repeat, cinematic, stableVolume)
        }
    }
}
