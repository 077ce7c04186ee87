/*
 * Contract for drawing a VideoDataSource through a UiComposer.
 */
package com.zenritec.app.ui

@ApiMarker
interface SourceRenderer {

    fun render(source: VideoDataSource, composer: UiComposer)
}
