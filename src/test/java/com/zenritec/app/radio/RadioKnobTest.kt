/*
 * Checks the two Bakelite knobs on their own. Each knob is composed at 120 dp with a test tag and
 * turned by synthetic touch drags along its rim and by key presses. The callbacks write into local
 * variables, so the assertions read exactly what the knob reported.
 */
package com.zenritec.app.radio

import android.app.Application
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.dp
import com.zenritec.app.screens.activities.radio.BakeliteTuningKnob
import com.zenritec.app.screens.activities.radio.BakeliteVolumeKnob
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioKnobTest {
    @get:Rule
    val compose = createComposeRule()

    /** Points on the knob's rim from [fromDeg] (0 deg is right) to [toDeg], clockwise on screen. */
    private fun arc(center: Offset, r: Float, toDeg: Int, fromDeg: Int = 0) =
        (fromDeg..toDeg step 15).map { Math.toRadians(it.toDouble()).let { a -> Offset(center.x + r * cos(a).toFloat(), center.y + r * sin(a).toFloat()) } }

    @Test
    fun tuningKnobTurnsAQuarterTurnIntoScaledSteps() {
        var tuned = 0f
        var stopped = false
        compose.setContent {
            // The third lambda adds up each tuning delta the knob reports. The fourth records that
            // the knob reported the end of the turn.
            BakeliteTuningKnob(95f, false, { tuned += it }, { stopped = true }, Modifier.size(120.dp).testTag("knob"))
        }
        compose.onNodeWithTag("knob").performTouchInput {
            // A radius of a third of the width keeps every point inside the knob and away from its
            // centre.
            val points = arc(center, width / 3f, 90)
            down(points.first())
            points.drop(1).forEach { moveTo(it) }
            up()
        }
        // A quarter turn of 90 degrees should sum to 90 x 0.18 = 16.2, within 0.2 to allow for the
        // drag's coarse steps.
        assertEquals(90 * 0.18f, tuned, 0.2f)
        assertTrue(stopped)
    }

    @Test
    fun volumeKnobFollowsTheFingerAndTheDpad() {
        var volume = 0.8f
        compose.setContent {
            BakeliteVolumeKnob({ volume }, { volume = it }, Modifier.size(120.dp).testTag("vol"))
        }
        // 270 degrees clockwise from straight up span the range: from -135 (0) to 135 (1); right of the centre (90 deg) is 0.83.
        compose.onNodeWithTag("vol").performTouchInput {
            // From -90 (straight up) to 0 (right): 7 points, a quarter turn clockwise.
            val points = arc(center, width / 3f, 0, fromDeg = -90)
            down(points.first())
            points.drop(1).forEach { moveTo(it) }
            up()
        }
        // The drag sets the volume from the finger's angle, not from 0.8 plus a change: 90 deg on
        // the 270-deg scale that starts at -135 gives (90 + 135) / 270 = 0.833.
        assertEquals(0.83f, volume, 0.001f)
        // The arrow keys reach the knob only once it holds the focus, so focus is requested
        // through its semantics action.
        compose.onNodeWithTag("vol").performSemanticsAction(SemanticsActions.RequestFocus)
        compose.onNodeWithTag("vol").performKeyInput { repeat(4) { pressKey(Key.DirectionRight) } }
        assertEquals(1f, volume, 0.001f) // 0.83 + 4 x 0.05, held at the top
    }
}
