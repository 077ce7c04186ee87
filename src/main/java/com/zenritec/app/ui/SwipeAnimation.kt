/*
 * Moves an animated value to targetValue once. It returns early if the value is already there,
 * snaps when animate is false, and otherwise animates with an interaction chosen by which anchor
 * level the current value matches.
 */
package com.zenritec.app.ui

class SwipeAnimation(
    private val animatable: AnimationHolder,
    private val targetValue: Float,
    private val animate: Boolean,
    private val anchors: ElevationLevels,
    private val flingBehavior: EventPayload
) {
    suspend fun run() {
        // If already at target, don't animate.
        if (ColorScheme4.sameValue((animatable.valueState.value as ColorScheme4).value, targetValue)) return

        if (!animate) {
            animatable.snapTo(ColorScheme4.box(targetValue))
        } else {
            val from = (animatable.valueState.value as ColorScheme4).value
            // The interaction the current value belongs to.
            val fromInteraction: EventPayload? = when {
                ColorScheme4.sameValue(from, anchors.pressedLevel) -> PressEvents.Press(0L)
                ColorScheme4.sameValue(from, anchors.hoveredLevel) -> HoverEnterEvent()
                ColorScheme4.sameValue(from, anchors.focusedLevel) -> FocusGainEvent()
                ColorScheme4.sameValue(from, anchors.draggedLevel) -> DragStartEvent()
                else -> null
            }
            AnimationSpecs.animateElevation(animatable, targetValue, fromInteraction, flingBehavior)
        }
    }
}
