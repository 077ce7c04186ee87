/*
 * Runs one of five UI actions chosen by stage, casting the five constructor slots to the types
 * that stage expects. Stage 0 starts a movie search, stage 1 handles back navigation on the home
 * screen, stage 2 adds a video to a playlist, stage 3 applies a chosen track, and any other stage
 * steps the player menu back one level. The secondary constructors place their arguments into the
 * slots their stage reads, so the slot order and the casts in invoke must stay in step. The result
 * is always Unit.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch
import kotlin.collections.reversed

class PlayerActionLambda(
    val first: Any?,
    val fifth: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val stage: Int
    ) :
    Function0<Any>
{
    /**
     * Maps player to first, isSpeedMode to fifth, subtitleMode to second, contentState to third
     * and isQualityMode to fourth, matching the reads in the default branch.
     */
    constructor(
        player: ExoPlayer,
        subtitleMode: MutableState<SubtitleMode>,
        contentState: MutableState<ContentState>,
        isQualityMode: MutableState<Boolean>,
        isSpeedMode: MutableState<Boolean>
    ) : this(player, isSpeedMode, subtitleMode, contentState, isQualityMode, 4)

    /**
     * Places the player in fifth and subtitleMode in fourth, matching the reads in stage 3.
     */
    constructor(
        trackOption: TrackOption,
        selectedQuality: MutableState<String>,
        currentTrack: MutableState<String>,
        player: ExoPlayer,
        subtitleMode: MutableState<SubtitleMode>
    ) : this(trackOption, player, selectedQuality, currentTrack, subtitleMode, 3)

    override fun invoke(): Any {
        when (stage) {
            0 -> {
                val controller = first as PlayerController2
                val context = fifth as Context
                val query = second as MutableState<String>
                val isSearchActive = third as MutableState<Boolean>
                val isSearching = fourth as MutableState<Boolean>
                // An empty query does nothing. Otherwise the search is marked active and the
                // searching flag is cleared before searchMovies runs.
                if (query.value.isNotEmpty()) {
                    isSearchActive.value = true
                    isSearching.value = false
                    controller.searchMovies(context, query.value)
                }
            }

            1 -> {
                val viewModel = first as HomeViewModel2
                val navHostController = fifth as NavController
                val activity = second as BaseActivity?
                val selectedMovie = third as ReadableState<YoutubeVideoInfo?>
                val isSeekBarFocused = fourth as ReadableState<Boolean>
                // Seek-bar focus only takes priority when a movie is selected; in that case back
                // just clears the focus.
                if (selectedMovie.value == null || !isSeekBarFocused.value) {
                    // Look for an earlier back stack entry that is not a graph.
                    val iterator = navHostController.backStack.reversed().iterator()
                    if (iterator.hasNext()) {
                        // Skips the topmost entry, so the search starts below it.
                        iterator.next()
                    }
                    val previous = iterator.asSequence().firstOrNull { it.destination !is NavGraph }
                    // If an earlier non-graph entry exists, back pops the stack. Otherwise a
                    // selected movie is closed by clearing the pending action and the focus, and
                    // with no movie the activity finishes.
                    if (previous != null) {
                        navHostController.popBackStack()
                    } else if (selectedMovie.value != null) {
                        viewModel.pendingAction.value = null
                        viewModel.isSeekBarFocused.value = false
                    } else {
                        activity?.finish()
                    }
                } else {
                    viewModel.isSeekBarFocused.value = false
                }
            }

            2 -> {
                val youtubeVideoInfo = first as YoutubeVideoInfo?
                val viewModel = fifth as HomeViewModel2
                val playlist = second as PlaylistEntity
                val video = third as Video?
                val onDismiss = fourth as Function0<*>
                // youtubeVideoInfo is preferred over video; when both are null, nothing is synced.
                if (youtubeVideoInfo != null) {
                    val playlistId = playlist.id
                    viewModel.viewModelScope.launch {
                        viewModel.syncYoutubeVideoToPlaylist(playlistId, youtubeVideoInfo, false)
                    }
                } else if (video != null) {
                    val playlistId = playlist.id
                    viewModel.viewModelScope.launch {
                        viewModel.syncYoutubeVideoToPlaylist(playlistId, video, false)
                    }
                }
                // Dismissal runs at once, without waiting for the launched sync to finish.
                onDismiss.invoke()
            }

            3 -> {
                val trackOption = first as TrackOption
                val selectedQuality = second as MutableState<String>
                val currentTrack = third as MutableState<String>
                val player = fifth as ExoPlayer
                val subtitleMode = fourth as MutableState<SubtitleMode>
                // Marks the quality as advanced, shows the track name or an empty string, applies
                // the selection, then closes the subtitle menu.
                selectedQuality.value = "advanced"
                currentTrack.value = trackOption.trackName ?: ""
                TrackSelector.applyTrackSelection(player, trackOption, 2)
                subtitleMode.value = SubtitleMode.NONE
            }

            else -> {
                val player = first as ExoPlayer
                val subtitleMode = second as MutableState<SubtitleMode>
                val contentState = third as MutableState<ContentState>
                val isQualityMode = fourth as MutableState<Boolean>
                val isSpeedMode = fifth as MutableState<Boolean>
                // Each back press moves up one level: advanced quality goes to quality, any
                // submenu goes to the main menu, and the main menu goes to the controls.
                when (subtitleMode.value) {
                    SubtitleMode.QUALITY_ADVANCED -> {
                        subtitleMode.value = SubtitleMode.QUALITY
                    }

                    SubtitleMode.QUALITY, SubtitleMode.SPEED, SubtitleMode.SUBTITLE -> {
                        subtitleMode.value = SubtitleMode.MAIN
                    }

                    SubtitleMode.MAIN -> {
                        subtitleMode.value = SubtitleMode.NONE
                        contentState.value = ContentState.CONTROLS
                        // Playback resumes only when the player is paused and isQualityMode is
                        // set.
                        if (!player.isPlaying && isQualityMode.value) {
                            player.play()
                        }
                    }

                    else -> {
                        // With no menu open, back only leaves speed mode and returns to the
                        // content.
                        if (isSpeedMode.value) {
                            isSpeedMode.value = false
                            contentState.value = ContentState.CONTENT
                        }
                    }
                }
            }
        }
        return Unit
    }
}
