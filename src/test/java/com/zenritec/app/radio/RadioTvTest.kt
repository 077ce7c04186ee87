/*
 * Launches RadioActivity by hand with the force_tv extra on a 960 x 540 dp landscape
 * configuration. It checks that the activity asks for landscape orientation, shows the TV preset
 * panel and selects a station on a click. No stub server is started here, so the checks stop at
 * the UI and the view model's current station.
 */
package com.zenritec.app.radio

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.screens.activities.radio.RadioActivity
import com.zenritec.app.viewmodels.radio.RadioViewModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land")
class RadioTvTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun forceTvOpensTheLandscapeLayoutWithThePresetPanel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, RadioActivity::class.java).putExtra("force_tv", true)
        // use closes the scenario when the block ends, which destroys the activity.
        ActivityScenario.launch<RadioActivity>(intent).use { scenario ->
            lateinit var model: RadioViewModel
            // onActivity runs on the main thread. The view model is captured there for the polling
            // below.
            scenario.onActivity {
                assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, it.requestedOrientation)
                model = ViewModelProvider(it)[RadioViewModel::class.java]
            }
            val end = System.currentTimeMillis() + 5000
            // Waits up to 5 s for the stations without failing on timeout; the text checks below
            // fail instead.
            while (model.stations.value.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            compose.onNodeWithText("PRESET GELOMBANG").assertExists()
            compose.onNodeWithText("TV").assertExists()
            // Clicking the station's full name selects jazz-1 at once, with no looper idle.
            compose.onNodeWithText("Stand-in Jazz").performClick()
            assertEquals("jazz-1", model.currentStation.value?.id)
        }
    }
}
