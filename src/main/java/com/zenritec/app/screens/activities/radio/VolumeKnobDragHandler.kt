/*
 * Turns a drag around the volume knob into an absolute volume level. On drag start, the touch
 * angle around the centre is passed with previousAngle to BakeliteVolumeKnob$lambda$4. On each
 * drag step, the angle change is wrapped into [-180, 180] and converted to a volume change. That
 * change is added to the current volume(), and the clamped sum is sent to onVolumeChange.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.atan2

private class VolumeKnobDragHandler(
    private val previousAngle: MutableFloatState,
    private val onVolumeChange: (Float) -> Unit,
    private val volume: () -> Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val pointerScope = this
        pointerScope.detectDragGestures(
            { offset ->
                val cx = pointerScope.size.width / 2f
                val cy = pointerScope.size.height / 2f
                // Angle around the knob centre, radians to degrees
                val angle =
                    atan2(
                        offset.y - cy,
                        offset.x - cx,
                    ) * 57.295776f
                previousAngle.floatValue = angle
            },
            {},
            {},
            { change, dragOffset ->
                change.consume()
                val cx = pointerScope.size.width / 2f
                val cy = pointerScope.size.height / 2f
                val currentAngle =
                    atan2(
                        change.position.y - cy,
                        change.position.x - cx,
                    ) *
                        57.295776f
                var deltaAngle = currentAngle -
                    previousAngle.floatValue
                // Wrap the delta into [-180, 180] so crossing the seam does not jump
                if (deltaAngle > 180f) deltaAngle -= 360f
                if (deltaAngle < -180f) deltaAngle += 360f
                // 270° of rotation spans the whole 0 to 1 range, so a 27° turn adds 0.1.
                val deltaVol = deltaAngle / 270f
                // The result is a new absolute level, not a step. Starting at 0.95, a 27° turn
                // gives 1.05, which is clamped to 1; turning further down from 0 stays at 0.
                val newVol =
                    (volume() +
                            deltaVol)
                        .coerceIn(0f, 1f)
                onVolumeChange(newVol)
                previousAngle.floatValue = currentAngle
            },
        )
    }
}
