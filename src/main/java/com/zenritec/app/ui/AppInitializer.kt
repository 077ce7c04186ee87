package com.zenritec.app.ui

import Sb.n_2
import com.zenritec.app.services.miniyoutube.NewPipeService

/** Sets up the video extractor once, and keeps the token of the next page of the video list. */
object AppInitializer {
    var config: n_2? = null

    fun initialize() = NewPipeService.init()
}
