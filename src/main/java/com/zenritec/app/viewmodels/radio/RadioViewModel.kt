/*
 * Runs the radio screen's state. It loads stations and categories from a JSON-backed repository,
 * filters them by the chosen category, and passes playback and volume to a player manager. A
 * tuning frequency and a dial angle are kept in step, and a short debounce snaps the dial to a
 * nearby station before it plays. The volume is saved in shared preferences so it is kept between
 * sessions.
 */
package com.zenritec.app.viewmodels.radio

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zenritec.app.common.BaseViewModel
import com.zenritec.app.common.ComposeMarker
import com.zenritec.app.models.radio.RadioCategory
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.player.radio.RadioPlayerManager
import com.zenritec.app.repository.radio.JsonRadioRepository
import com.zenritec.app.repository.radio.RadioRepository
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Keep
@ComposeMarker
class RadioViewModel(application: Application) : BaseViewModel(application) {

    private val repository: RadioRepository = JsonRadioRepository(application)
    val playerManager: RadioPlayerManager = RadioPlayerManager(application)

    private val prefs = application.getSharedPreferences("viplay_radio_prefs", Context.MODE_PRIVATE)

    /**
     * A missing preference falls back to 0.8, and the value is clamped so a bad stored number
     * cannot go past the player's 0–1 range.
     */
    private val _volume = MutableStateFlow(prefs.getFloat("radio_volume", 0.8f).coerceIn(0f, 1f))
    val volume = _volume.asStateFlow()

    private val _stations = MutableStateFlow<List<RadioStation>>(emptyList())
    val stations = _stations.asStateFlow()

    private val _categories = MutableStateFlow<List<RadioCategory>>(emptyList())
    val categories = _categories.asStateFlow()

    private val _selectedCategoryId = MutableStateFlow<String?>(null)
    val selectedCategoryId = _selectedCategoryId.asStateFlow()

    /**
     * A null or blank category shows every station, and category IDs are matched ignoring case.
     * Eager sharing keeps .value current even with no collectors, which nextStation and
     * prevStation need.
     */
    val filteredStations: StateFlow<List<RadioStation>> = combine(_stations, _selectedCategoryId) { list, catId ->
        if (catId.isNullOrBlank()) list else list.filter { it.categoryId.equals(catId, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Tuning frequency manual (87.5 - 108.0 FM band)
    private val _tuningFrequency = MutableStateFlow(87.5f)
    val tuningFrequency = _tuningFrequency.asStateFlow()

    private val _tuningStatus = MutableStateFlow<String?>(null)
    val tuningStatus = _tuningStatus.asStateFlow()

    /**
     * Maps the 87.5–108.0 band onto 0–360 degrees. For example, 97.75 MHz gives (97.75 − 87.5) /
     * 20.5 × 360 = 180°.
     */
    private val _dialAngle = MutableStateFlow(0f)
    val dialAngle = _dialAngle.asStateFlow()

    /**
     * Holds the pending snap, so a newer tune, a station pick or a pause can cancel it.
     */
    private var snapDebounceJob: Job? = null

    val currentStation = playerManager.currentStation
    val isPlaying = playerManager.isPlaying
    val isBuffering = playerManager.isBuffering
    val spectrumData = playerManager.spectrumData
    val nowPlaying = playerManager.nowPlaying
    val errorMessage = playerManager.errorMessage

    init {
        playerManager.volume = _volume.value
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            val cats = repository.getCategories()
            val stns = repository.getAllStations()
            _categories.value = cats
            _stations.value = stns

            // Auto-plays the first station only when nothing is current yet, so an existing
            // station is left alone.
            if (currentStation.value == null && stns.isNotEmpty()) {
                val firstStn = stns.first()
                _tuningFrequency.value = firstStn.frequencyMhz
                _dialAngle.value = (_tuningFrequency.value - 87.5f) / (108.0f - 87.5f) * 360f
                playerManager.play(firstStn)
            }
        }
    }

    fun selectCategory(categoryId: String?) {
        _selectedCategoryId.value = categoryId
    }

    fun selectStation(station: RadioStation) {
        // Stops a pending snap so it cannot override this explicit choice.
        snapDebounceJob?.cancel()
        _tuningFrequency.value = station.frequencyMhz
        _dialAngle.value = (station.frequencyMhz - 87.5f) / (108.0f - 87.5f) * 360f
        _tuningStatus.value = null
        playerManager.play(station)
    }

    /**
     * Emulasi Putaran Gelombang Radio (Scrubbing antar gelombang frekuensi isolated)
     */
    fun setTuningFrequency(freq: Float) {
        val clamped = freq.coerceIn(87.5f, 108.0f)
        _tuningFrequency.value = clamped
        _dialAngle.value = (clamped - 87.5f) / (108.0f - 87.5f) * 360f

        // Each drag step cancels the previous snap, so only the last position within 250 ms snaps.
        snapDebounceJob?.cancel()

        // Cari stasiun terdekat
        val allStns = _stations.value
        val nearest = allStns.minByOrNull { abs(it.frequencyMhz - clamped) }

        // Snaps only within 0.30 MHz. At 99.2 with a station on 99.0, the gap is 0.2, so the dial
        // moves to 99.0 after the pause.
        if (nearest != null && abs(nearest.frequencyMhz - clamped) <= 0.30f) {
            snapDebounceJob = viewModelScope.launch {
                delay(250) // Waktu diam (Debounce) agar menangkap stasiun murni
                _tuningFrequency.value = nearest.frequencyMhz
                _dialAngle.value = (nearest.frequencyMhz - 87.5f) / (108.0f - 87.5f) * 360f
                _tuningStatus.value = null
                // Skips restarting a station that is already current and playing.
                if (currentStation.value?.id != nearest.id || !isPlaying.value) {
                    playerManager.play(nearest)
                }
            }
        } else {
            // Outside every station's window the dial shows a searching status and pauses audio.
            _tuningStatus.value = "Mencari saluran..."
            if (isPlaying.value) {
                playerManager.pause()
            }
        }
    }

    fun rotateDialBy(deltaDeg: Float) {
        // Three full turns (1080°) span the 20.5 MHz band, so turning 90° moves about 1.71 MHz.
        val deltaMhz = deltaDeg * (20.5f / 1080f)
        setTuningFrequency(_tuningFrequency.value + deltaMhz)
    }

    fun nextStation() {
        // Falls back to all stations when the filter leaves nothing.
        val list = filteredStations.value.takeIf { it.isNotEmpty() } ?: _stations.value
        if (list.isEmpty()) return
        val top = _tuningFrequency.value
        // Picks the first station in list order more than 0.05 MHz above the dial, so the one
        // already tuned is not chosen again. At 99.0 with 98.0, 99.0 and 101.5, it picks 101.5.
        // With nothing above, it wraps to the list's first entry.
        val target = list.firstOrNull { it.frequencyMhz > top + 0.05f } ?: list.first()
        selectStation(target)
    }

    fun prevStation() {
        val list = filteredStations.value.takeIf { it.isNotEmpty() } ?: _stations.value
        if (list.isEmpty()) return
        val top = _tuningFrequency.value
        // Mirror of nextStation: the last entry more than 0.05 MHz below the dial, wrapping to the
        // list's last entry.
        val target = list.lastOrNull { it.frequencyMhz < top - 0.05f } ?: list.last()
        selectStation(target)
    }

    fun togglePlayPause() {
        playerManager.togglePlayPause()
    }

    fun setVolume(vol: Float) {
        val target = vol.coerceIn(0f, 1f)
        _volume.value = target
        playerManager.volume = target
        prefs.edit().putFloat("radio_volume", target).apply()
    }

    fun pausePlayback() {
        // Cancels the pending snap so it cannot start playback after the screen is left.
        snapDebounceJob?.cancel()
        playerManager.pauseForNavigation()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the snap before the player is released.
        snapDebounceJob?.cancel()
        playerManager.release()
    }
}
