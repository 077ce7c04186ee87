package com.zenritec.app.ui

/** A video-only DASH representation chosen by YoutubeTrailerLoader (from a NewPipe video stream). */
data class VideoStream(
    val resolutionName: String?,
    val resolution: String,
    val bitrate: Int,
    val itag: String?,
    val url: String,
    val mimeType: String,
    val codec: String,
    val fps: Int,
    val initStart: Int,
    val initEnd: Int,
    val indexStart: Int,
    val indexEnd: Int,
    val isVideoOnly: Boolean
) {
    val width: Int get() = resolution.substringBefore('x').toIntOrNull() ?: 0
    val height: Int get() = resolution.substringAfter('x').toIntOrNull() ?: 0
}

/** An audio DASH representation chosen by YoutubeTrailerLoader (from a NewPipe audio stream). */
data class AudioStream(
    val bitrate: Int,
    val itag: String?,
    val url: String,
    val mimeType: String,
    val codec: String,
    val initStart: Int,
    val initEnd: Int,
    val indexStart: Int,
    val indexEnd: Int
)

/** The stream orders of the trailer loader: kind 6 videos by height then bitrate, kind 7 audio by bitrate, highest first. */
class StreamComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        6 -> compareByDescending<VideoStream> { it.height }.thenByDescending { it.bitrate }.compare(a as VideoStream, b as VideoStream)
        else -> compareByDescending<AudioStream> { it.bitrate }.compare(a as AudioStream, b as AudioStream)
    }
}
