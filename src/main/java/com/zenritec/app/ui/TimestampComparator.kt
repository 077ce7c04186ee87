package com.zenritec.app.ui

/**
 * As an object, every caller shares one stateless instance.
 */
object TimestampComparator : (Orientation, Orientation) -> Any? {

    override fun invoke(candidate1: Orientation, candidate2: Orientation): Any? {
        // Both arguments are ignored; the same spring spec is returned every time.
        return AnimationSpecs.springSpec(Orientation(OrientationDefaults.threshold()), 1, 0.0f, 400.0f)
    }
}
