/*
 * Turns vertical drags on a view into episode navigation for a MoviePlayerFragment. A press
 * records the starting Y. Movement beyond 10 pixels drags the player view at a damped rate. A
 * release past threshold moves to the next episode (upward) or the previous one (downward).
 * Shorter drags snap the player back, and plain taps act on the player view. The start position
 * and the dragging flag live in shared refs, so they persist across events.
 */
package com.zenritec.app.ui

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class SwipeTouchListener(
    val startY: Ref.FloatRef,
    val isDragging: Ref.BooleanRef,
    val owner: MoviePlayerFragment,
    val threshold: Float
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val hasUp = event.action
        when (hasUp) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is screen-relative, so the offset stays correct while the player view
                // itself is being translated.
                startY.element = event.rawY
                isDragging.element = false
                owner.playerView?.animate()?.cancel()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - startY.element
                // Movement of 10 pixels or less does not start a drag, so a still release is
                // handled as a tap.
                if (!isDragging.element && Math.abs(dy) > 10f) {
                    isDragging.element = true
                }
                if (isDragging.element) {
                    // For example, a 100-pixel drag moves the player 42 pixels.
                    val translation = dy * 0.42f  // damped drag
                    owner.playerView?.let { pv ->
                        pv.translationY = translation
                    }
                }
                return true
            }
            // A cancel is resolved like a release, so an interrupted gesture still snaps back or
            // navigates.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dy = event.rawY - startY.element
                when {
                    // A negative dy means the finger moved up. With threshold 150, a dy of -200
                    // takes this branch, while -120 falls through to the drag or tap cases.
                    dy < -threshold -> {  // swipe up
                        // Throws if no session is selected when a long swipe ends.
                        val current = owner.selectedSession!!
                        val next = EpisodeNavigator.getNextEpisode(current, owner.episodes)
                        if (next != null) {
                            val target = MovieSelectionTask(owner, next, 0)
                            // Next-episode slides pass -1 as pendingIndex and as the
                            // animateSlideOut direction; the previous-episode branch below passes
                            // 1 for both.
                            owner.pendingIndex = -1
                            owner.animateSlideOut(-1, target)
                        } else {
                            // With no episode in that direction, the player slides back into
                            // place.
                            owner.slideInPlayer()
                        }
                    }
                    dy > threshold -> {  // swipe down
                        val current = owner.selectedSession!!
                        val previous = EpisodeNavigator.getPreviousEpisode(current, owner.episodes)
                        if (previous != null) {
                            val target = MovieSelectionTask(owner, previous, 1)
                            owner.pendingIndex = 1
                            owner.animateSlideOut(1, target)
                        } else {
                            owner.slideInPlayer()
                        }
                    }
                    // A drag that did not reach threshold only restores the player position.
                    isDragging.element -> {
                        owner.slideInPlayer()
                    }
                    else -> {
                        // Not dragging and within threshold counts as a tap: controller.j()
                        // decides between playerView.d() and playerView.i(h()).
                        val controller = owner.playerView?.J
                        if (controller != null && controller.j()) {
                            owner.playerView?.d()
                        } else {
                            owner.playerView?.let { pv -> pv.i(pv.h()) }
                        }
                    }
                }
                // Cleared so the next gesture starts undecided.
                isDragging.element = false
                return true
            }
            else -> return false
        }
    }
}
