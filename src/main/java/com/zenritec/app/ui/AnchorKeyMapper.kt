package com.zenritec.app.ui

/**
 * Each pointer presses the keys of its nearest anchor only; keys of other anchors keep their
 * incoming state.
 */
internal class AnchorKeyMapper(
    val anchors: List<Anchor>,
    val trackPointers: Boolean,
) : PointerInputMapper {

    val anchorKeys = anchors.flatMap { it.keys }.toSet()

    /**
     * Positions outside -1..1 count as the edge. minBy throws when anchors is empty and any
     * pointer exists.
     */
    override fun process(
        pointers: ArrayList<PointerData>,
        inputState: ControllerInputState,
        trackedIds: Set<Long>,
        viewSize: Any?,
    ): InputResult {
        // Collect the keys of the anchor nearest to each pointer,
        // with the pointer position clamped to the -1..1 range.
        val pointedKeys = pointers.flatMap { pointer ->
            val nearest = anchors.minBy { info ->
                info.distanceTo(pointer.position.coerceIn(PointOffset(-1f, -1f), PointOffset(1f, 1f)))
            }
            nearest.keys
        }.toSet()

        var updated = inputState

        // Press the anchor keys which are pointed, leave the rest unchanged.
        anchorKeys.forEach { key ->
            val pointed = key in pointedKeys
            // Unpointed keys are never released here, only left as they came in.
            updated = if (pointed) updated.setDigitalKey(key, true) else updated
        }

        // With trackPointers off, no pointer ids are reported as tracked.
        return InputResult(
            inputState = updated,
            trackedKeys = if (trackPointers) pointers.map { it.pointerId }.toSet() else emptySet(),
        )
    }

}
