/*
 * Turns key events into stepwise focus moves through an indexed list and returns whether each
 * event was consumed. invoke drops undefined event types and ignored keys, then routes next and
 * previous keys to handleKey with FORWARD or BACKWARD. handleKey weighs the state from
 * focusProvider and the checker before calling moveFocus. moveFocus steps navigator and asks the
 * listener for focus, and reverse swaps which end of the list counts as first.
 */
package com.zenritec.app.ui

import android.view.KeyEvent
import com.zenritec.app.ui.jx3

public class KeyEventHandler5(
    public val focusProvider: () -> WorkStateQuery?,
    public val navigator: IndexCounter,
    public val itemCount: Int,
    public val reverse: Boolean,
    public val checker: PlayerController,
    public val listener: FocusController
) : (KeyEventHolder) -> Boolean {

    override fun invoke(o: KeyEventHolder): Boolean {
        val event = o.event
        if (KeyEventTypes2.typeOf(event) == KeyEventTypeConstants.UNDEFINED) return false
        // This is checked before NEXT_KEY and PREVIOUS_KEY, so a key that matches IGNORED_KEY and
        // either of them is still rejected.
        if (KeyEventKeys.matches(keyOf(event.keyCode), KeyEventKeys.IGNORED_KEY)) return false
        if (KeyEventKeys.matches(keyOf(event.keyCode), KeyEventKeys.NEXT_KEY)) {
            return handleKey(
                event,
                focusProvider,
                navigator,
                itemCount,
                reverse,
                checker,
                listener,
                jx3.FORWARD
            )
        }
        if (KeyEventKeys.matches(keyOf(event.keyCode), KeyEventKeys.PREVIOUS_KEY)) {
            return handleKey(
                event,
                focusProvider,
                navigator,
                itemCount,
                reverse,
                checker,
                listener,
                jx3.BACKWARD
            )
        }
        return false
    }

    public companion object {
        @JvmStatic
        public fun handleKey(
            event: KeyEvent,
            focusProvider: () -> WorkStateQuery?,
            navigator: IndexCounter,
            itemCount: Int,
            reverse: Boolean,
            checker: PlayerController,
            listener: FocusController,
            direction: Int
        ): Boolean {
            // Auto-repeat events from a held key are consumed without moving, so each press moves
            // at most one step.
            if (event.repeatCount > 0) return true
            val state = focusProvider()
            // When the state is dismissed, returning false at a list edge leaves the event
            // unconsumed. For example, with itemCount 5, reverse false and FORWARD, counter 4
            // returns false, while counter 3 calls moveFocus and returns true.
            if (state != null && state.isDismissed()) {
                if (direction == jx3.FORWARD && reverse && navigator.counter.value == 0) return false
                if (direction == jx3.FORWARD && !reverse && navigator.counter.value == itemCount - 1) return false
                if (direction == jx3.BACKWARD && reverse && navigator.counter.value == itemCount - 1) return false
                if (direction == jx3.BACKWARD && !reverse && navigator.counter.value == 0) return false
                if (direction != jx3.FORWARD && direction != jx3.BACKWARD) return false
                moveFocus(navigator, itemCount, listener, direction, reverse)
                return true
            }
            // A blocked direction still returns true, so the key is consumed without any move.
            val shouldProceed = !checker.isBlocked(direction)
            if (!shouldProceed) return true
            // The provider is read a second time after isBlocked, and focus moves only if this
            // fresh state is ready. A null state consumes the event without moving.
            val state2 = focusProvider()
            if (state2 != null && state2.isReady()) {
                moveFocus(navigator, itemCount, listener, direction, reverse)
            }
            return true
        }

        @JvmStatic
        public fun moveFocus(
            navigator: IndexCounter,
            itemCount: Int,
            listener: FocusController,
            direction: Int,
            reverse: Boolean
        ) {
            // FORWARD increments unless reversed, and BACKWARD does the opposite. Any other
            // direction leaves the counter and focus untouched.
            if (direction == jx3.FORWARD) {
                if (reverse) {
                    navigator.decrement(itemCount)
                } else {
                    navigator.increment(itemCount)
                }
                listener.requestFocus()
            } else if (direction == jx3.BACKWARD) {
                if (reverse) {
                    navigator.increment(itemCount)
                } else {
                    navigator.decrement(itemCount)
                }
                listener.requestFocus()
            }
        }
    }
}
