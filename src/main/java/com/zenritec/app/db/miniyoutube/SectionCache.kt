/*
 * Keeps one JSON snapshot of video items per cache key, with its fetch time and lifetime. put
 * turns each StreamInfoItem into a JSON object and writes the row through
 * MiniYoutubeDatabase.perform as a write transaction. get reads the row without a transaction,
 * checks its age and rebuilds StreamInfoItems from the JSON.
 */
package com.zenritec.app.db.miniyoutube

import org.json.JSONArray
import org.json.JSONObject
import org.schabi.newpipe.extractor.Image
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * The section_cache table: the videos of a home section (trending, a category) as JSON, with the time they
 * were fetched and how long they stay fresh.
 */
class SectionCache(private val db: MiniYoutubeDatabase) {

    suspend fun put(cacheKey: String, items: List<InfoItem>, ttlMillis: Long, now: Long = System.currentTimeMillis()) {
        val json = JSONArray()
        // Items that are not StreamInfoItem are dropped, so get can return fewer items than were
        // put, or an empty list.
        items.filterIsInstance<StreamInfoItem>().forEach { item ->
            json.put(
                JSONObject()
                    .put("name", item.name).put("url", item.url)
                    .put("thumbnail", item.thumbnails.firstOrNull()?.url ?: "")
                    .put("duration", item.duration).put("uploaderName", item.uploaderName)
                    .put("uploaderUrl", item.uploaderUrl).put("viewCount", item.viewCount)
                    .put("uploadDate", item.textualUploadDate)
            )
        }
        // Because this perform is not read-only, it counts as a write, and every query open
        // through observe runs again.
        db.perform(false, true) { con ->
            con.prepare("INSERT OR REPLACE INTO `section_cache` (`cacheKey`,`jsonData`,`fetchedAt`,`ttlMillis`) VALUES (?,?,?,?)").use { st ->
                st.bindText(1, cacheKey)
                st.bindText(2, json.toString())
                st.bindLong(3, now)
                st.bindLong(4, ttlMillis)
                st.step()
            }
        }
    }

    /** The cached videos of [cacheKey]; only while fresh unless [allowStale]; null when there are none. */
    suspend fun get(cacheKey: String, allowStale: Boolean = false, now: Long = System.currentTimeMillis()): List<InfoItem>? {
        val row = db.perform(true, false) { con ->
            con.prepare("SELECT `jsonData`, `fetchedAt`, `ttlMillis` FROM `section_cache` WHERE `cacheKey` = ?").use { st ->
                st.bindText(1, cacheKey)
                if (st.step()) Triple(st.getText(0), st.getLong(1), st.getLong(2)) else null
            }
        } ?: return null
        // A row stays fresh while its age is at most ttlMillis. Fetched at 1000 with a ttl of 500,
        // it is served at now 1500 (age 500) and refused at 1600 (age 600), unless allowStale is
        // set.
        if (!allowStale && now - row.second > row.third) return null
        val json = JSONArray(row.first)
        return (0 until json.length()).map { i ->
            val o = json.getJSONObject(i)
            StreamInfoItem(
                o.getString("name"), o.getString("url"), listOf(Image(o.getString("thumbnail"))), o.getLong("duration"),
                o.optString("uploaderName"), o.optString("uploaderUrl"), o.getLong("viewCount"), o.optString("uploadDate"),
            )
        }
    }
}
