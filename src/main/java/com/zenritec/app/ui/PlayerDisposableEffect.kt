/*
 * Effect body that hooks an ExoPlayer up to the screen's state. Each run builds a new
 * PlayerEffectListener from the context, the position controller, all the state holders, the
 * surface info and the dispose callback. It registers that listener on the player and returns a
 * DisposableEffectResult built from the player and that listener.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposableEffect(
    val context: Context,
    val player: ExoPlayer,
    val positionController: PositionController,
    val positionState: MutableStateHolder<Any?>,
    val durationState: MutableStateHolder<Any?>,
    val volumeState: MutableStateHolder<Any?>,
    val speedState: MutableStateHolder<Any?>,
    val controlsVisible: MutableStateHolder<Any?>,
    val keepScreenOn: MutableStateHolder<Any?>,
    val sleepTimer: MutableStateHolder<Any?>,
    val surface: YoutubeVideoInfo,
    val onDispose: (Any?) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        val exoPlayer = player
        val listener: PlayerEffectListener = PlayerEffectListener(
            context,
            exoPlayer,
            positionController,
            positionState,
            durationState,
            volumeState,
            speedState,
            controlsVisible,
            keepScreenOn,
            sleepTimer,
            surface,
            onDispose,
        )
        // The listener is added before the result is built, and the same instance goes into the
        // result.
        exoPlayer.addListener(listener)
        return DisposableEffectResult(8, exoPlayer, listener)
    }
}
