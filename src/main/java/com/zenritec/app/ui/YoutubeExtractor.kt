package com.zenritec.app.ui

import com.zenritec.app.App
import com.zenritec.app.services.miniyoutube.NewPipeService
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.StreamInfo

/** Loads a YouTube video's stream info through NewPipe (YouTube service), as NewPipeService does. */
object YoutubeExtractor {
    /** The stream info of the video at [url] (a watch URL or a bare id), or null when it can't be loaded. */
    fun fetchStreamInfo(url: String): StreamInfo? = try {
        // The app's NewPipe set-up (downloader, localization), done once per process.
        NewPipeService.setup(App.instance)
        NewPipeService.init()
        StreamInfo.getInfo(ServiceList.YouTube, url)
    } catch (e: Exception) {
        null
    }
}
