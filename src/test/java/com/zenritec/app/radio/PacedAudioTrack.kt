package com.zenritec.app.radio

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An AudioTrack that plays at the pace of Robolectric's clock; the stock shadow counts every frame written
 * as played at once, so a player would race through a live stream.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var startedAt = -1L
    private var playedBefore = 0L

    private fun played(): Long =
        if (startedAt < 0) playedBefore else playedBefore + (SystemClock.uptimeMillis() - startedAt) * track.sampleRate / 1000

    @Implementation
    override fun play() {
        super.play()
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        playedBefore = minOf(played(), super.getPlaybackHeadPosition().toLong())
        startedAt = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), played()).toInt()
}
