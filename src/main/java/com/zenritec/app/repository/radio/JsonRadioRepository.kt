/*
 * Reads radio stations and categories from a bundled JSON asset once, caches the parsed response,
 * and serves sorted or filtered views of it. Every public query goes through loadData, which only
 * reads and parses on the IO dispatcher while the cache is empty. Stations without a positive
 * numeric frequency get one taken from their text label, and the list is then sorted by frequency.
 */
package com.zenritec.app.repository.radio

import android.content.Context
import com.google.gson.Gson
import com.zenritec.app.annotation.ComposeMarker
import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.models.radio.RadioStationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.InputStreamReader

@ComposeMarker
class JsonRadioRepository(
    private val context: Context,
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
) : RadioRepository {

    // Volatile makes a response cached on an IO thread visible to callers on other threads.
    @Volatile
    private var cachedResponse: RadioStationResponse? = null

    override suspend fun getAllStations(): List<RadioStation> =
        loadData().stations.map { station ->
            if (station.frequencyMhz <= 0f) {
                // Derive the numeric frequency from the text label, falling back to 87.5 MHz
                val parsed = Regex("""([0-9]+\.?[0-9]*)""")
                    .find(station.frequency)
                    ?.value
                    ?.toFloatOrNull()
                    ?: 87.5f
                station.copy(frequencyMhz = parsed)
            } else {
                station
            }
        }.sortedBy { station -> station.frequencyMhz }

    override suspend fun getCategories(): List<RadioCategory> =
        loadData().categories.sortedBy { category -> category.orderIndex }

    override suspend fun getStationById(id: String): RadioStation? =
        getAllStations().firstOrNull { station -> station.id == id }

    override suspend fun getStationsByCategory(categoryId: String): List<RadioStation> {
        val stations = getAllStations()
        // A blank id returns every station unfiltered.
        return if (categoryId.isBlank()) {
            stations
        } else {
            stations.filter { station -> station.categoryId.contains(categoryId) }
        }
    }

    private suspend fun loadData(): RadioStationResponse = withContext(Dispatchers.IO) {
        cachedResponse?.let { cachedValue ->
            return@withContext cachedValue
        }

        // An error opening or reading the asset propagates to the caller and leaves the cache
        // empty.
        val rawJson = context.assets
            .open("radio_stations.json")
            .bufferedReader()
            .use { reader -> reader.readText() }

        // Try kotlinx.serialization first, then Gson, then an empty response
        val parsed = runCatching {
            json.decodeFromString<RadioStationResponse>(rawJson)
        }.recoverCatching {
            Gson().fromJson(rawJson, RadioStationResponse::class.java)
        }.getOrDefault(RadioStationResponse())

        // If both parsers fail, the empty default is cached, so the asset is never read again.
        cachedResponse = parsed
        parsed
    }
}
