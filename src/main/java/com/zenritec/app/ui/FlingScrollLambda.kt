package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Any orientation other than Vertical reads the X component. The handler receives one signed float
 * with the reverse already applied.
 */
internal suspend fun FlingScrollLambda(
    scope: CoroutineScope,
    owner: ItemHandler,
    velocity: DragEvent.VelocityEvent,
) {
    val flingBehavior = owner.flingHandler
    val reverseDirection = owner.reverseDirection

    // Flip the velocity when the direction is reversed, then keep only the component along the drag axis
    val scaledVelocity = PackedVelocity.scale(if (reverseDirection) -1.0f else 1.0f, velocity.velocity)
    val velocityInAxis =
        if (owner.orientation == ScrollAxis.Vertical) PackedVelocity.getY(scaledVelocity)
        else PackedVelocity.getX(scaledVelocity)

    flingBehavior.invoke(scope, velocityInAxis)
}
