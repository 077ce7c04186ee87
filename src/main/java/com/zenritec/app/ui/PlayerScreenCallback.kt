/*
 * Handles integer choices from the movie player's settings UI, with callbackId saying which
 * control sent the value. Id 0 treats the value as a settings row: it opens the subtitle, audio or
 * speed popup, or toggles stable volume. Id 1 applies a playback speed by index, and id 2 marks an
 * audio track row as selected. Id 3 switches to another movie file, keeping the current position.
 * Any other id sets the video resize mode. All state sits on the MoviePlayerFragment; most of it
 * is read with safe calls, so a missing adapter or player skips that step.
 */
package com.zenritec.app.ui

import android.content.Context

class PlayerScreenCallback(val playerScreen: MoviePlayerFragment, val callbackId: Int):(Int) -> Unit {
    override fun invoke(it: Int) {
        when (callbackId) {
            0 -> {
                // Only rows 0, 2, 3 and 5 do anything; any other row value is ignored.
                when (it) {
                    0 ->
                    {
                        // The track list is rebuilt each time, just before the popup opens, so it
                        // is not left over from an earlier opening.
                        playerScreen.subtitleAdapter?.let { adapter ->
                            adapter.updateData(playerScreen.buildTrackList(3))
                        }
                        playerScreen.showSettingsPopup(playerScreen.subtitleAdapter, playerScreen.settingsButton)
                    }
                    3 ->
                    {
                        playerScreen.buildTrackList(2).size
                        System.out.javaClass
                        playerScreen.audioTrackAdapter?.let { adapter ->
                            adapter.updateData(playerScreen.buildTrackList(2))
                        }
                        playerScreen.showSettingsPopup(playerScreen.audioTrackAdapter, playerScreen.settingsButton)
                    }
                    2 ->
                    {
                        playerScreen.showSettingsPopup(playerScreen.playbackSpeedAdapter, playerScreen.settingsButton)
                    }
                    5 ->
                    {
                        // The new state is the opposite of the saved one. It is written to
                        // preferences, applied, and then shown in row 5's label.
                        val stableOn = !SystemUtils.isStableVolumeEnabled(playerScreen.requireContext())
                        playerScreen.requireContext().getSharedPreferences("viplay_settings", Context.MODE_PRIVATE)
                            .edit().putBoolean("stable_volume_enabled", stableOn).apply()
                        // -1 is passed when there is no player.
                        SystemUtils.applyStableVolume(
                            playerScreen.player?.m0() ?: -1,
                            stableOn
                        )
                        // Only row 5's text is replaced, and only that row is redrawn.
                        playerScreen.settingsAdapter?.updateItem(5,
                            if (stableOn) EncodedStrings.decode(8964384024857817476L) else EncodedStrings.decode(8964384011972915588L))
                        playerScreen.settingsList?.adapter?.notifyItemChanged(5)
                    }
                }
            }

            1 -> {
                // New PlaybackParams take the speed at index it and keep the pitch from the
                // current params, so only the speed changes. it must be a valid index into
                // playbackSpeeds.
                playerScreen.player?.let { player ->
                    val currentParams = player.e()!!
                    player.d(
                        PlaybackParams(
                            playerScreen.playbackSpeeds[it],
                            currentParams.pitch
                        )
                    )
                }
            }

            2 -> {
                playerScreen.audioTrackAdapter?.let { adapter ->
                    adapter.selectedIndex = it
                    adapter.notifyDataSetChanged()
                }
            }

            3 -> {
                playerScreen.created = false

                playerScreen.player?.let { player ->
                    val currentPosition = player.Z()
                    if (player.duration > 0) {
                        AppUtils.saveMoviePosition(
                            playerScreen.requireContext(),
                            playerScreen.player!!.Z(),
                            playerScreen.movieSubject!!,
                            session = playerScreen.selectedSession
                        )
                    }
                    playerScreen.resumePosition = currentPosition
                    // The file is picked by its position in movieFiles' iteration order. An index
                    // at or past the size throws.
                    val selectedFile = playerScreen.movieFiles.toList()[it]
                    (playerScreen.viewModel.value)!!.errorMessage.value = selectedFile
                    playerScreen.playlistAdapter?.selectedIndex=it
                    player.p(true)
                    // Called last, after the new file, selected index and resume position have
                    // been stored.
                    playerScreen.preparePlayback()
                }

            }

            else -> {
                playerScreen.sourceAdapter?.selectedIndex = it

                // Row-to-mode mapping: 0 to 3, 1 to 0, 2 to 1, 3 to 2 and 4 to 4. Any other row
                // falls back to 3, the same as row 0.
                when (it) {
                    0 -> { // fill
                        playerScreen.playerView?.resizeMode = 3
                    }
                    1 -> { // fit
                        playerScreen.playerView?.resizeMode = 0
                    }
                    2 -> { // fixed width
                        playerScreen.playerView?.resizeMode = 1
                    }
                    3 -> { // fixed height
                        playerScreen.playerView?.resizeMode = 2
                    }
                    4 -> { // zoom
                        playerScreen.playerView?.resizeMode = 4
                    }
                    else -> { // fill
                        playerScreen.playerView?.resizeMode = 3
                    }
                }
            }
        }
    }
}
