package com.zenritec.app.ui

/** A video of the local library (a history entry, a download): its title ([name]) and its URL. */
data class Video(
    val name: String,
    val url: String,
    val uploaderName: String = "",
    val thumbnailUrl: String = "",
)
