/*
 * Handles clicks on the TV player's controls with one listener class, and the action code picks
 * the behaviour. The behaviours are the quality popup, the channel list, next or previous channel,
 * exit, the fullscreen toggle and the settings popup. Each branch reads or changes state held on
 * the activity, such as the player, the overlay flags, the buttons and the controllers.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import androidx.media3.common.Tracks.Group as TrackGroupInfo
import androidx.media3.ui.PlayerView
import com.vibox.play.R
import com.zenritec.app.screens.activities.PlayerTVActivity

class PlayerClickListener(
    val activity: PlayerTVActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val kind = action
        val screen = activity
        when (kind) {
            // cropSizeButton must be set, because a null button throws before the popup opens.
            0 ->
                screen.showPopup(
                    screen.qualityController,
                    screen.cropSizeButton!!,
                )
            1 -> {
                // Hides the controller when a player view exists, then shows the channel list
                // dialog under a fixed fragment tag.
                val playerView: PlayerView? = screen.playerView
                if (playerView != null) {
                    playerView.hideController()
                }
                LiveTvChannelListFragment().show(screen.getSupportFragmentManager(), "LiveTVChannelListFragment")
            }
            2 -> {
                // The overlay flag is cleared before the switch in both directions.
                screen.overlayVisible = false
                screen.switchChannel("next")
            }

            3 -> {
                screen.overlayVisible = false
                screen.switchChannel("prev")
            }

            4 -> {
                val index = PlayerTVActivity.INITIAL_INDEX
                // The player is released before the activity finishes.
                screen.releasePlayer()
                screen.finish()
            }

            5 -> {
                // overlayShown holds the state from before this click, so false means entering
                // fullscreen, which requests sensor landscape (ActivityInfo value 6), shows the
                // exit icon and makes the channel button visible.
                val shown = screen.overlayShown
                screen.overlayShown = !shown
                if (!shown) {
                    screen.setRequestedOrientation(6)
                    val imageView: ImageView? = screen.fullscreenButton
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_fullscreen_exit)
                    }
                    val view2: View? = screen.channelButton
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE)
                    }
                } else {
                    // Leaving fullscreen requests portrait and restores the enter icon. It also
                    // hides the channel button and resets the quality controller's mode and the
                    // player's resize mode.
                    screen.setRequestedOrientation(1)
                    val imageView2: ImageView? = screen.fullscreenButton
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.ic_fullscreen)
                    }
                    val view3: View? = screen.channelButton
                    if (view3 != null) {
                        view3.setVisibility(View.GONE)
                    }
                    val controller = screen.qualityController
                    if (controller != null) {
                        controller.mode = 1
                    }
                    val playerView2: PlayerView? = screen.playerView
                    if (playerView2 != null) {
                        playerView2.setResizeMode(0)
                    }
                }
            }

            else -> {
                val player = screen.player
                // The player must be non-null. The settings popup opens at most once, and only if
                // some current track group has a type listed in priorities.
                val tracks = player!!.currentTracks
                val iterator = tracks.groups.listIterator(0)
                while (iterator.hasNext()) {
                    val group = iterator.next() as TrackGroupInfo
                    if (!screen.priorities.contains(group.mediaTrackGroup.type)) {
                        continue
                    }
                    screen.showPopup(
                        screen.settingsAdapter,
                        screen.settingButton,
                    )
                    break
                }
            }
        }
    }
}
