package com.zenritec.app.ui

/** A playlist of the service as the playlist screen shows it. */
data class Playlist(
    val title: String,
    val thumbnail: String,
    val channelName: String,
    val itemCount: Int,
    val description: String,
)
