/*
 * Key handler for the player screen. Only a BACK key-down is consumed: it sets controlsState to
 * NONE and uiState to CONTROLS, and the returned flag says whether the event was handled.
 */
package com.zenritec.app.ui

import androidx.media3.exoplayer.ExoPlayer

class KeyEventHandler4(
    val exoPlayer: ExoPlayer,
    val controlsState: MutableValue<SubtitleMode?>,
    val uiState: MutableValue<ContentState?>,
    val playingState: MutableValue<Boolean?>
) : Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
    val keyEvent = (p1 as KeyEventHolder).event
        var handled = false
        if (KeyEventTypes2.typeOf(keyEvent) == KeyEventTypeValues.KEY_DOWN) {
            if (KeyEventKeys.same(LifecycleScopeKt.keyOf(keyEvent.keyCode), KeyEventKeys.BACK)) {
                handled = true
                controlsState.value = SubtitleMode.NONE
                uiState.value = ContentState.CONTROLS
                // exoPlayer.g() runs only when exoPlayer.P() is false and playingState holds true.
                if (!exoPlayer.P() && (playingState.value as Boolean)) {
                    exoPlayer.g()
                }
            }
        }
        // Any other key, or a key-up, returns false.
        return handled
    }
}
