/*
 * Runs one of two periodic jobs on the player activity, chosen by mode. Mode 0 is a watchdog that
 * repeats every watchdogIntervalMs while watchdogRunning is set. Once enough timestamps in
 * pendingChannels fall inside the stall window, it lowers the video bitrate cap by one step, or
 * seeks to the default position when no lower step exists. Any other mode eases a loading
 * percentage toward a target every 100 ms until isLoading clears.
 */
package com.zenritec.app.ui

import android.os.SystemClock
import android.util.Log
import com.zenritec.app.screens.activities.PlayerTVActivity

class PlayerTickTask(
    val activity: PlayerTVActivity,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val host = activity
                val tag = host.TAG
                val events = host.pendingChannels
                val player: androidx.media3.exoplayer.ExoPlayer? = host.player

                if (player != null && host.isReleasing && !host.isFinishing && !host.isDestroyed) {
                    // 1 and 4 are the idle and ended playback states
                    val state = player.playbackState
                    // Acts only in the buffering or ready state, and only when no track override
                    // is set.
                    if (state != 1 && state != 4 && player.trackSelectionParameters.overrides.isEmpty()) {
                        if (!host.pendingRetry) {
                            host.pendingRetry = true
                            Log.w(tag, "ABR watchdog: AKTIF, ladder bitrate video = ${host.getVideoBitrateOptions()}")
                        }
                        val now = SystemClock.elapsedRealtime()
                        val windowStart = now - host.stallTimeoutMs
                        // Drops timestamps older than stallTimeoutMs from the front, which relies
                        // on them being stored oldest first. With now at 100000 and a 30000
                        // window, entries below 70000 are removed.
                        while (events.isNotEmpty() && events.first() < windowStart) events.removeFirst()

                        if (events.size >= host.maxAttempts) {
                            val ladder = host.getVideoBitrateOptions()
                            // With the ladder [4000, 2000, 1000], the first cap is ladder[1] =
                            // 2000 and the next is 1000. After that no entry is lower, so nextCap
                            // is null.
                            val nextCap: Int? = when {
                                ladder.size < 2 -> null
                                host.lastTrackIndex == Int.MAX_VALUE -> ladder[1]
                                else -> ladder.filter { it < host.lastTrackIndex }.maxOrNull()
                            }
                            val applied = when {
                                nextCap == null -> false
                                nextCap < host.lastTrackIndex -> { host.lastTrackIndex = nextCap; host.limitVideoHeight(nextCap); true }
                                else -> false
                            }
                            // Cleared in both outcomes, so the next step needs maxAttempts fresh
                            // timestamps.
                            events.clear()
                            if (applied) {
                                Log.w(tag, "ABR watchdog: buffering berulang → cap bitrate video = ${host.lastTrackIndex}")
                            } else {
                                Log.w(tag, "ABR watchdog: sudah terendah, masih buffering → seekToDefaultPosition")
                                try { player.seekToDefaultPosition() } catch (_: Throwable) {}
                            }
                        }
                    }
                }
                // Reposts even when the checks above did not apply.
                if (host.watchdogRunning) {
                    host.watchdogHandler.postDelayed(this, host.watchdogIntervalMs)
                }
            }
            else -> {
                val host = activity
                if (!host.isLoading) return
                val player: androidx.media3.exoplayer.ExoPlayer? = host.player
                val elapsed = SystemClock.elapsedRealtime() - host.loadStartTime
                val target = if (player == null) {
                    0f
                } else {
                    val groups = player.currentTracks.groups
                    if (groups.isEmpty()) {
                        // Before any tracks are known, progress grows by 1 every 250 ms, up to 12.
                        minOf(12f, elapsed / 250f)
                    } else {
                        // A missing buffer config falls back to 2500 ms, and the floor of 1 keeps
                        // the division finite; the resulting target spans 15 to 95.
                        val targetMs = (host.bufferConfig?.targetBufferMs ?: 2500).toFloat().coerceAtLeast(1f)
                        val bufferedMs = player.totalBufferedDuration.toFloat().coerceAtLeast(0f)
                        (15f + (bufferedMs / targetMs).coerceIn(0f, 1f) * 80f)
                    }
                }
                // Moves 30% of the gap on each tick and never goes backwards: from 40 toward 55 it
                // reaches 44.5. It snaps to the target once the gap is under 0.5.
                if (target > host.loadProgress) {
                    host.loadProgress += (target - host.loadProgress) * 0.30f
                    if (target - host.loadProgress < 0.5f) host.loadProgress = target
                }
                host.updateLoadingProgress(host.loadProgress.toInt())
                host.mainHandler.postDelayed(this, 100L)
            }
        }
    }
}
