/*
 * Drives RadioActivity end to end under Robolectric, with a stub server started before each test
 * and stopped after it. Each test waits in pollUntil for the view model's state flows to change,
 * acts on the Compose tree through the rule, then checks both the shown texts and the view model.
 * The PacedAudioTrack shadow makes the player use up audio at the pace of Robolectric's clock, so
 * playing state and spectrum change as the looper's time moves on.
 */
package com.zenritec.app.radio

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.lifecycle.ViewModelProvider
import com.zenritec.app.screens.activities.radio.RadioActivity
import com.zenritec.app.viewmodels.radio.RadioViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.AppServer
import stubserver.RadioRoutes

@RunWith(RobolectricTestRunner::class)
// A tall screen, so the portrait column (cabinet, VU meter, categories, presets) fits without scrolling.
@Config(application = Application::class, qualifiers = "w400dp-h1000dp-port", shadows = [PacedAudioTrack::class])
class RadioActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<RadioActivity>()
    private var server: AppServer? = null

    @Before
    fun startServer() {
        // The bundled stations stream from the stand-in on its default port.
        server = AppServer.start(8765)
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Asks the activity's ViewModelProvider, so each call returns the instance the activity itself
     * uses rather than a new model.
     */
    private fun model() = ViewModelProvider(compose.activity)[RadioViewModel::class.java]

    /**
     * Alternates a 20 ms slice of the main looper with a 5 ms real sleep, so main-thread tasks and
     * work on other threads both make progress. It fails once 10 s of wall-clock time pass. The
     * closing waitForIdle lets Compose recompose with the new state before the caller reads the
     * tree.
     */
    private fun pollUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        compose.waitForIdle()
    }

    @Test
    fun opensWithTheStationsAndFiltersPresetsByCategory() {
        pollUntil("stations") { model().stations.value.isNotEmpty() }
        // The five stations of the bundled asset.
        compose.onNodeWithText("5 stasiun").assertExists()
        // Preset keys show the name cut to 12 characters.
        compose.onAllNodesWithText("Stand-in Pop").assertCountEquals(2)
        compose.onNodeWithText("Berita").performClick()
        compose.onAllNodesWithText("Stand-in Pop").assertCountEquals(0)
        compose.onAllNodesWithText("Stand-in New").assertCountEquals(2)
    }

    @Test
    fun presetKeyTunesTheStationAndHandsItsStreamToThePlayer() {
        pollUntil("stations") { model().stations.value.isNotEmpty() }
        // The preset key labelled 2 selects pop-2 at 95.1 MHz, the second station by frequency.
        compose.onNodeWithText("2").performClick()
        val station = model().currentStation.value!!
        assertEquals("pop-2", station.id)
        assertEquals(95.1f, model().tuningFrequency.value)
        // The player fetches the stream over HTTP, so the stub server's request log shows that the
        // station's URL reached it.
        pollUntil("stream request") { RadioRoutes.requests(server).contains("radio/stream/pop-2") }
        // The remote's NEXT key tunes up to the next station on the dial.
        compose.onRoot().performKeyInput { pressKey(Key.MediaNext) }
        // From pop-2 at 95.1 the next station up is jazz-1 at 99.0, and the change happens at
        // once, with no looper idle.
        assertEquals("jazz-1", model().currentStation.value?.id)
        pollUntil("stream request") { RadioRoutes.requests(server).contains("radio/stream/jazz-1") }
        compose.onNodeWithText("99.0 FM").assertExists()
    }

    @Test
    fun playsAndPausesWithTheLampAndVuMeter() {
        // No click is needed here because the activity starts playing by itself once the stations
        // load.
        pollUntil("playing") { model().isPlaying.value }
        // ON AIR is the lamp's text while playing. waitUntil polls the Compose tree for up to 5 s.
        compose.waitUntil(5000) { compose.onAllNodesWithText("ON AIR").fetchSemanticsNodes().isNotEmpty() }
        // The VU meter's bands come from the stream's PCM: a pure tone lights some bands and leaves the
        // top ones dark (the no-PCM fallback wave never drops below 0.05).
        pollUntil("spectrum") { model().spectrumData.value.let { it.max() > 0.1f && it.last() < 0.01f } }
        compose.onNodeWithText("PAUSE").performClick()
        // After the pause the button label turns back to PLAY and the lamp reads SIAP.
        pollUntil("paused") { !model().isPlaying.value }
        compose.onNodeWithText("PLAY").assertExists()
        compose.onNodeWithText("SIAP").assertExists()
        compose.onNodeWithText("PLAY").performClick()
        pollUntil("playing again") { model().isPlaying.value }
    }
}
