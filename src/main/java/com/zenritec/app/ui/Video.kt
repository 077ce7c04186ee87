package com.zenritec.app.ui

/** A video of the local library (a history entry, a download): its title ([name]) and its URL. */
data class Video(
    val name: String,
    val url: String,
    val uploaderName: String = "",
    val thumbnailUrl: String = "",
) {
    /** A video of the service's lists (search results, the feed) as the TV cards show it. */
    constructor(item: org.schabi.newpipe.extractor.stream.StreamInfoItem) :
        this(item.name, item.url, item.uploaderName, item.thumbnails.firstOrNull()?.url ?: "")
}
