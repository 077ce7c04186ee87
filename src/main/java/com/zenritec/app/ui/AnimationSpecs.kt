/*
 * Chooses how an alpha value moves to its target from the events on either side of a change. Four
 * incoming event types get incomingSpec. The same types as outgoing events get outgoingSpec, or
 * the shorter shortOutgoingSpec for a hover enter. Anything else snaps with no animation.
 */
package com.zenritec.app.ui

object AnimationSpecs {
    private val ExitFastOutSlowInEasing = CubicEasing(0.4f, 0.0f, 0.6f, 1.0f)
    val incomingSpec: SizedShape
    val outgoingSpec: SizedShape
    val shortOutgoingSpec: SizedShape
    init {
        incomingSpec = SizedShape(120, 0, ShapeDefaults3.standardEasing)
        outgoingSpec = SizedShape(150, 0, ExitFastOutSlowInEasing)
        shortOutgoingSpec = SizedShape(120, 0, ExitFastOutSlowInEasing)
    }

    suspend fun animateAlpha(animatable: AnimationHolder, target: Float, fromEvent: EventPayload?, toEvent: EventPayload?) {
        // The incoming event decides the spec; the outgoing one is only looked at when there is none
        val transitionSpec = when {
            toEvent != null -> when {
                toEvent is Request2.Request2 -> incomingSpec
                toEvent is DragStartEvent -> incomingSpec
                toEvent is HoverEnterEvent -> incomingSpec
                toEvent is PlaceholderImpl -> incomingSpec
                else -> null
            }
            fromEvent is Request2.Request2 -> outgoingSpec
            fromEvent is DragStartEvent -> outgoingSpec
            fromEvent is HoverEnterEvent -> shortOutgoingSpec
            fromEvent is PlaceholderImpl -> outgoingSpec
            else -> null
        }

        // A null spec means no branch matched, for example a DragStartEvent leaving toward an
        // unrecognized incoming event; the value then jumps straight to the target.
        if (transitionSpec != null) {
            animatable.animateTo(MaterialTheme.box(target), transitionSpec)
        } else {
            animatable.snapTo(MaterialTheme.box(target))
        }
    }
}
