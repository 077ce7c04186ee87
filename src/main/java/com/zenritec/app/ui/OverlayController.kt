/*
 * A node that holds video, double-tap, offset and color settings. When attached, and after each
 * observed change, it registers observation again with a new OverlayRefresh.
 */
package com.zenritec.app.ui

class OverlayController(
    val videoView: VideoDataSource,
    val enableDoubleTap: Boolean,
    val topOffsetPx: Float,
    val contentColor: TextColor
) : BaseNode(), ObserverNode, ConsumerNode {
    var text: ListenerHolder? = null

    override fun onAttached() {
        NodeObservation.observe(this, OverlayRefresh(this, 0))
    }

    override fun onObservedChanged() {
        NodeObservation.observe(this, OverlayRefresh(this, 0))
    }
}
