/*
 * A ContentRenderer that builds an Observer2 from a VideoDataSource, annotated @StabilityMarker.
 */
package com.zenritec.app.ui

@StabilityMarker
interface RequestFactory : ContentRenderer {
    fun createRequest(source: VideoDataSource): Observer2

    override fun hashCode(): Int
}
