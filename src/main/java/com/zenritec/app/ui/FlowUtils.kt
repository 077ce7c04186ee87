/*
 * Writes a static DASH manifest by hand into a StringBuilder. The manifest has one period, one
 * video set holding a representation per stream, and one audio set. segment adds each stream's URL
 * and byte ranges, and esc escapes every value placed in attributes or text.
 */
package com.zenritec.app.ui

import java.util.Locale

/** Builds the DASH manifest (MPD) of the trailer's separate video and audio streams. */
object FlowUtils {
    /**
     * & is replaced first so the entities added by later replacements are not escaped again: "<"
     * becomes "&lt;", not "&amp;lt;".
     */
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * A blank codec leaves the codecs attribute out entirely, rather than writing an empty one.
     */
    private fun codecs(codec: String) = if (codec.isBlank()) "" else " codecs=\"${esc(codec)}\""

    /** One period of [durationSeconds] with a video adaptation set (one representation per stream) and one audio set. */
    fun buildDashManifest(videos: List<VideoStream>, audio: AudioStream, durationSeconds: Long): String {
        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" ")
        // The duration is written as whole seconds, so 212 becomes PT212S for both the
        // presentation and the period.
        sb.append("type=\"static\" minBufferTime=\"PT1.5S\" mediaPresentationDuration=\"PT${durationSeconds}S\">\n")
        sb.append("<Period id=\"0\" start=\"PT0S\" duration=\"PT${durationSeconds}S\">\n")
        // The set's mime type comes from the first video, so an empty list throws
        // NoSuchElementException.
        sb.append("<AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"${esc(videos.first().mimeType)}\" subsegmentAlignment=\"true\">\n")
        videos.forEachIndexed { i, v ->
            sb.append("<Representation id=\"v${v.itag ?: i}\" bandwidth=\"${v.bitrate}\" width=\"${v.width}\" height=\"${v.height}\" ")
            sb.append("frameRate=\"${v.fps}\" mimeType=\"${esc(v.mimeType)}\"${codecs(v.codec)}>\n")
            segment(sb, v.url, v.initStart, v.initEnd, v.indexStart, v.indexEnd)
            sb.append("</Representation>\n")
        }
        sb.append("</AdaptationSet>\n")
        sb.append("<AdaptationSet id=\"1\" contentType=\"audio\" mimeType=\"${esc(audio.mimeType)}\" subsegmentAlignment=\"true\">\n")
        // Without an itag the audio representation's id is "a0".
        sb.append("<Representation id=\"a${audio.itag ?: 0}\" bandwidth=\"${audio.bitrate}\" mimeType=\"${esc(audio.mimeType)}\"${codecs(audio.codec)}>\n")
        segment(sb, audio.url, audio.initStart, audio.initEnd, audio.indexStart, audio.indexEnd)
        sb.append("</Representation>\n</AdaptationSet>\n</Period>\n</MPD>\n")
        return sb.toString()
    }

    private fun segment(sb: StringBuilder, url: String, initStart: Int, initEnd: Int, indexStart: Int, indexEnd: Int) {
        sb.append("<BaseURL>${esc(url)}</BaseURL>\n")
        // Locale.ROOT keeps the numbers in ASCII digits whatever the device locale. Each range is
        // an inclusive start-end byte range into the file at BaseURL: the index goes in
        // indexRange, the init segment in Initialization.
        sb.append(String.format(Locale.ROOT, "<SegmentBase indexRange=\"%d-%d\">\n", indexStart, indexEnd))
        sb.append(String.format(Locale.ROOT, "<Initialization range=\"%d-%d\"/>\n", initStart, initEnd))
        sb.append("</SegmentBase>\n")
    }
}
