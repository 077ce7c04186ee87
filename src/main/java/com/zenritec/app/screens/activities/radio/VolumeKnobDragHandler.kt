/*
 * Turns a drag around the volume knob into an absolute volume level. On drag start, the touch
 * angle around the centre is passed with previousAngle to BakeliteVolumeKnob$lambda$4. On each
 * drag step, the angle change is wrapped into [-180, 180] and converted to a volume change. That
 * change is added to the current volume(), and the clamped sum is sent to onVolumeChange.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.zenritec.app.a.g13
import com.zenritec.app.a.uf7
import com.zenritec.app.a.wh2
import com.zenritec.app.a.xq8
import kotlin.math.atan2

private class VolumeKnobDragHandler(
    private val previousAngle: uf7,
    private val onVolumeChange: (Float) -> Unit,
    private val volume: () -> Float,
) : PointerInputEventHandler {
    override suspend fun xq8.invoke() {
        val pointerScope = this
        g13.d(
            pointerScope,
            { offset ->
                val cx = (pointerScope.a() shr 32).toInt() / 2f
                val cy = (pointerScope.a() and 0xffffffffL).toInt() / 2f
                // Angle around the knob centre, radians to degrees
                val angle =
                    atan2(
                        Float.fromBits((offset.a and 0xffffffffL).toInt()) - cy,
                        Float.fromBits((offset.a shr 32).toInt()) - cx,
                    ) * 57.295776f
                `BakeliteVolumeKnob$lambda$4`(previousAngle, angle)
            },
            wh2(3),
            wh2(4),
            { change, dragOffset ->
                change.a()
                val cx = (pointerScope.a() shr 32).toInt() / 2f
                val cy = (pointerScope.a() and 0xffffffffL).toInt() / 2f
                val currentAngle =
                    atan2(
                        Float.fromBits((change.c and 0xffffffffL).toInt()) - cy,
                        Float.fromBits((change.c shr 32).toInt()) - cx,
                    ) *
                        57.295776f
                var deltaAngle = currentAngle -
                    `BakeliteVolumeKnob$lambda$3`(previousAngle)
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
                `BakeliteVolumeKnob$lambda$4`(previousAngle, currentAngle)
            },
        )
    }
}
