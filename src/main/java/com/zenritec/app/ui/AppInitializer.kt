package com.zenritec.app.ui

import com.zenritec.app.services.miniyoutube.NewPipeService
import org.schabi.newpipe.extractor.Page

/** Sets up the video extractor once, and keeps the token of the next page of the video list. */
object AppInitializer {
    var config: Page? = null

    fun initialize() = NewPipeService.init()
}
