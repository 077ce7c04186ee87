/*
 * Tests the radio's rules below the UI: the JSON repository, the view model's tuning, category and
 * volume logic, and the FFT band analyzer. Each test builds its objects fresh against the test
 * application. View model tests run the main looper until the stations load, because the model
 * loads them asynchronously. The model is kept in a field so that release can free its player
 * after the test.
 */
package com.zenritec.app.radio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.player.radio.RadioFftAnalyzer
import com.zenritec.app.repository.radio.JsonRadioRepository
import com.zenritec.app.viewmodels.radio.RadioViewModel
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var model: RadioViewModel? = null

    /**
     * Builds a new view model and idles the main looper in 10 ms slices until its stations arrive
     * or 5 s pass. It does not fail on timeout and leaves that to the test's assertions. The field
     * holds only the latest model built.
     */
    private fun loadedModel(): RadioViewModel = RadioViewModel(app).also {
        model = it
        val end = System.currentTimeMillis() + 5000
        while (it.stations.value.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }

    @After
    fun release() {
        // Frees the latest model's player so that it does not run on into the next test.
        model?.playerManager?.release()
    }

    @Test
    fun repositoryParsesTheAssetSortedByFrequency() = runBlocking {
        val repo = JsonRadioRepository(app)
        val stations = repo.getAllStations()
        // Five stations in ascending frequency, whatever their order in the file.
        assertEquals(listOf(88.7f, 95.1f, 99.0f, 101.5f, 104.2f), stations.map { it.frequencyMhz })
        // "95.1 FM" has no numeric frequency in the file: it is read from the label.
        assertEquals("pop-2", stations[1].id)
        assertEquals(listOf("pop", "news", "jazz"), repo.getCategories().map { it.id })
        assertEquals(listOf("news-1", "news-2"), repo.getStationsByCategory("news").map { it.id })
        // Every stream URL points at the local stub server's port, the one the activity tests
        // start it on.
        assertTrue(stations.all { it.streamUrl.startsWith("http://127.0.0.1:8765/radio/stream/") })
    }

    @Test
    fun tuningSnapsToTheNearestStationOrSearches() {
        val vm = loadedModel()
        // 99.2 is 0.2 MHz from jazz-1 at 99.0. After the 300 ms idle lets the delayed snap run,
        // the dial sits on 99.0, the station is selected and no status text shows.
        vm.setTuningFrequency(99.2f)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(99.0f, vm.tuningFrequency.value)
        assertEquals("jazz-1", vm.currentStation.value?.id)
        assertNull(vm.tuningStatus.value)

        // 92.0 is 3.1 MHz from pop-2 and 3.3 from news at 88.7, too far to snap. The frequency
        // stays where it was set and the status says it is searching.
        vm.setTuningFrequency(92.0f)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(92.0f, vm.tuningFrequency.value)
        assertEquals("Mencari saluran...", vm.tuningStatus.value)
        // The dial angle follows the band: 87.5 -> 0 deg, 108 -> 360 deg.
        vm.setTuningFrequency(120f)
        // 120 lies past 108, and the angle is held at 360, read at once without idling the looper.
        assertEquals(360f, vm.dialAngle.value, 0.01f)
    }

    @Test
    fun categoryFilterAndNextStationStayInsideTheCategory() {
        val vm = loadedModel()
        // The category ids are lower case, so NEWS matching them shows that the selection ignores
        // case.
        vm.selectCategory("NEWS")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("news-1", "news-2"), vm.filteredStations.value.map { it.id })
        vm.selectStation(vm.filteredStations.value.first())
        vm.nextStation()
        assertEquals("news-2", vm.currentStation.value?.id)
        vm.nextStation() // wraps
        assertEquals("news-1", vm.currentStation.value?.id)
        // Null clears the filter, so all five stations come back.
        vm.selectCategory(null)
        ShadowLooper.idleMainLooper()
        assertEquals(5, vm.filteredStations.value.size)
    }

    @Test
    fun volumeIsClampedAndKeptBetweenSessions() {
        // 1.7 is clamped to 1. A second model built after releasing the first reads 1 back, both
        // in its state and in its player, so the volume outlives the model.
        loadedModel().setVolume(1.7f)
        model?.playerManager?.release()
        val again = loadedModel()
        assertEquals(1f, again.volume.value)
        assertEquals(1f, again.playerManager.volume)
    }

    @Test
    fun fftPutsAToneIntoItsBand() {
        val fft = RadioFftAnalyzer()
        // 4 cycles in 256 mono samples: FFT bin 4, which the power-law grouping puts in band 5.
        val pcm = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN)
        repeat(256) { i -> pcm.putShort((0.05 * 32767 * sin(2 * PI * 4 * i / 256)).toInt().toShort()) }
        // flip sets the position to 0 and the limit to 512, so the analyzer reads from the start.
        pcm.flip()
        fft.processBuffer(pcm, 1, 2)
        val bands = fft.getBands()
        assertEquals(5, bands.indices.maxByOrNull { bands[it] })
        // Even a tone at 5% of full scale gives band 5 a value between 0.1 and 1, while bands 12
        // and up stay close to zero.
        assertTrue(bands[5] in 0.1f..1f)
        assertTrue(bands.drop(12).all { it < 0.01f })
        assertEquals(0, pcm.position()) // the caller's buffer is left untouched
        fft.decayBands(0.5f)
        // decayBands scales the stored bands by the factor, so band 5 should halve.
        assertEquals(bands[5] * 0.5f, fft.getBands()[5], 1e-6f)
    }
}
