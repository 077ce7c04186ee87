/*
 * Reads an XMLTV guide stream into programmes grouped under normalised channel keys, and reports
 * which programme is airing on a channel now. parseEpg builds and returns a new map without
 * touching the shared fields. getCurrentProgram reads only programsByChannel, so a caller must
 * assign the parsed map there before any lookup can succeed. Both sides key by
 * normalizeChannelName, so a guide channel id and a display name match when they normalise to the
 * same string.
 */
package com.zenritec.app.ui

import android.util.Log

import com.zenritec.app.models.EpgProgram

import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object EpgRepository {

    /**
     * Expects 14 digits, a space, then a numeric offset such as +0000. One shared SimpleDateFormat
     * instance is not thread-safe, so parses must not run concurrently.
     */
    private val xmltvDateFormat = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Stays empty until a caller assigns a parsed map, and getCurrentProgram returns null for
     * every channel until then.
     */
    var programsByChannel: Map<String, MutableList<EpgProgram>> = emptyMap()

    var lastRefresh: Long = 0L
    var refreshing = false

    // Keeps only programmes that overlap the window from 2 hours ago to 24 hours ahead.
    fun parseEpg(stream: InputStream): LinkedHashMap<String, MutableList<EpgProgram>> {
        val result = LinkedHashMap<String, MutableList<EpgProgram>>()
        val now = System.currentTimeMillis()
        val windowMs = TimeUnit.HOURS.toMillis(2)
        val maxFutureMs = TimeUnit.HOURS.toMillis(24)
        try {
            val factory = XmlPullParserFactory.newInstance()
            val xpp = factory.newPullParser()
            xpp.setInput(stream, "UTF-8")
            var eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.name == "programme") {
                    val startRaw = xpp.getAttributeValue(null, "start") ?: ""
                    val stopRaw = xpp.getAttributeValue(null, "stop") ?: ""
                    val channelRaw = xpp.getAttributeValue(null, "channel") ?: ""
                    val st = parseXmltvTime(startRaw)
                    val en = parseXmltvTime(stopRaw)
                    // Unparseable times give 0 and fail here. A programme that ended 1 hour ago is
                    // kept because its stop is after now minus 2 hours, while one starting in 25
                    // hours is dropped.
                    if (st > 0 && en > 0 && en > now - windowMs && st < now + maxFutureMs) {
                        var title = ""
                        var desc = ""
                        var next = xpp.next()
                        // nextText leaves the parser on the child's end tag, so this loop moves on
                        // through the remaining children until the programme closes and ignores
                        // tags other than title and desc.
                        while (!(next == XmlPullParser.END_TAG && xpp.name == "programme")) {
                            if (next == XmlPullParser.START_TAG) {
                                when (xpp.name) {
                                    "title" -> title = xpp.nextText()
                                    "desc" -> desc = xpp.nextText()
                                }
                            }
                            next = xpp.next()
                        }
                        val program = EpgProgram(channelRaw, title, desc, st, en)
                        val key = normalizeChannelName(channelRaw)
                        // Programmes are appended in document order, and the LinkedHashMap keeps
                        // channels in first-seen order.
                        result.getOrPut(key) { mutableListOf() }.add(program)
                    }
                }
                eventType = xpp.next()
            }
        } catch (e: Exception) {
            // A parse failure is logged and passed on to the caller instead of returning a partial map.
            Log.e("EpgRepository", "Parse error: ${e.message}")
            throw e
        } finally {
            stream.close()
        }
        return result
    }

    fun getCurrentProgram(channelName: String): EpgProgram? {
        if (programsByChannel.isEmpty()) return null
        val normalized = normalizeChannelName(channelName)
        val list = programsByChannel[normalized] ?: return null
        val now = System.currentTimeMillis()
        // Takes the first match in list order, so when programmes overlap the earliest one in the
        // file wins.
        return list.firstOrNull { program ->
            program.startTime <= now && program.stopTime > now
        }
    }

    // Lowercases, drops parenthesised parts and ".id", then keeps only ASCII letters and digits.
    fun normalizeChannelName(name: String): String {
        // For example, "Sky News (HD).id" becomes "sky news (hd).id", then "sky news.id", then
        // "sky news", and finally "skynews".
        return name.lowercase(Locale.US)
                .replace(Regex("\\s*\\([^)]*\\)"), "")
                .replace(".id", "")
                .replace(Regex("[^a-z0-9]"), "")
                .trim()
    }

    // Returns 0 when the time cannot be parsed.
    fun parseXmltvTime(time: String): Long {
        try {
            val clean = time.trim()
            // Inserts the space expected before the zone offset when it is missing.
            val normalized = if (clean.length >= 14 && clean[14] != ' ') {
                clean.substring(0, 14) + " " + clean.substring(14)
            } else {
                clean
            }
            return xmltvDateFormat.parse(normalized)?.time ?: 0
        } catch (_: Exception) {
            return 0
        }
    }
}
