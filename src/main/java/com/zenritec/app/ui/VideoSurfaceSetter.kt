/*
 * A stateless function that passes a SurfaceView, possibly null, to the holder's
 * setVideoSurfaceView.
 */
package com.zenritec.app.ui

import android.view.SurfaceView

object VideoSurfaceSetter : (ViewTagHolder, SurfaceView?) -> Unit {
    override operator fun invoke(tm: ViewTagHolder, view: SurfaceView?) {
        tm.setVideoSurfaceView(view)
    }
}
