/*
 * Handles key events for a MoviePlayerFragment in one of two modes. In mode 0, pressing DPAD down
 * or up moves to the next or previous episode of the selected session: the slide direction is
 * recorded in pendingIndex and a slide-out animation starts that runs a MovieSelectionTask. Any
 * other mode reacts only to key presses and works through the fragment's player view.
 */
package com.zenritec.app.ui

import android.view.KeyEvent
import android.view.View

class PlayerKeyListener(val owner: MoviePlayerFragment, val mode: Int) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            0 -> {
                if (event.action != KeyEvent.ACTION_DOWN) {
                    // Releases of up and down are consumed as well, so only presses act and the
                    // releases do not reach other handlers.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true
                    }
                    return false
                }
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // selectedSession is asserted non-null. When there is no next episode, the
                        // key is still consumed but nothing moves; down slides with -1 and up with
                        // 1.
                        val next = owner.selectedSession!!.getNextEpisode(owner.episodes)
                        if (next != null) {
                            owner.pendingIndex = -1
                            owner.animateSlideOut(-1, MovieSelectionTask(owner, next, 3))
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val prev = owner.selectedSession!!.getPreviousEpisode(owner.episodes)
                        if (prev != null) {
                            owner.pendingIndex = 1
                            owner.animateSlideOut(1, MovieSelectionTask(owner, prev, 2))
                        }
                        return true
                    }
                }
                return false
            }

            else -> {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return false
            } else {
                StringDecoder.decode(8964383659785597316L)
                StringDecoder.decode(8964383612540957060L)
                val exoPlayerView = owner.playerView
                if (exoPlayerView != null) {
                    val controller = exoPlayerView.J
                    // The key is consumed only when a player view exists and its J is null or its
                    // j() returns false; otherwise false lets the event go on.
                    if (controller == null || !controller.j()) {
                        val view = owner.playerView
                        if (view != null) {
                            view.i(view.h())
                        }
                        return true
                    }
                }
                return false
            }
        }
        }
    }
}
