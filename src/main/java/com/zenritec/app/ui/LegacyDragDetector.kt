/*
 * Deprecated experimental interface that adds no members beyond PointerGestureHandler.
 */
package com.zenritec.app.ui

@Deprecated(
    "Replaced by a callback for obtain a transfer data," +
            "start detection is performed by Compose itself"
)
@ExperimentalGestureApi
interface LegacyDragDetector : PointerGestureHandler
