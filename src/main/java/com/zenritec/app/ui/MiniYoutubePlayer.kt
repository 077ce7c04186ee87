package com.zenritec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.schabi.newpipe.extractor.stream.StreamInfo

/** The player of the video screen. */
@Composable
fun MiniYoutubePlayer(info: StreamInfo, modifier: Modifier, onClose: () -> Unit) {
    val context = LocalContext.current
    val player = remember(info) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(info.videoStreams.first().content))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = modifier)
}
