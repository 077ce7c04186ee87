/*
 * Turns a drag around the tuning knob into tuning steps. On drag start, the touch angle around the
 * centre is passed with previousAngle to BakeliteTuningKnob$lambda$2. On each drag step, the angle
 * change is measured, wrapped into [-180, 180], scaled and sent to onTuneDelta. onTuneDragEnd
 * fills both callback slots that follow the start lambda.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.atan2

/** Drag handler of the bakelite tuning knob: turns knob rotation into tuning deltas. */
private class TuningKnobDragHandler(
    private val onTuneDragEnd: () -> Unit,
    private val previousAngle: MutableFloatState,
    private val onTuneDelta: (Float) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val pointerScope = this
        pointerScope.detectDragGestures(
            { offset ->
                val cx = pointerScope.size.width / 2f
                // The width and height of the pointer scope are each halved to give the centre
                // cx, cy. Pointer positions give x and y.
                val cy = pointerScope.size.height / 2f
                // Angle around the knob centre, radians to degrees
                val angle =
                    atan2(
                        offset.y - cy,
                        offset.x - cx,
                    ) * 57.295776f
                previousAngle.floatValue = angle
            },
            onTuneDragEnd,
            onTuneDragEnd,
            { change, dragOffset ->
                val cx = pointerScope.size.width / 2f
                val cy = pointerScope.size.height / 2f
                val currentAngle =
                    atan2(
                        change.position.y - cy,
                        change.position.x - cx,
                    ) *
                        57.295776f
                // The delta is taken against whatever BakeliteTuningKnob$lambda$1 returns for
                // previousAngle. For example, a previous angle of 170° and a current angle of
                // -170° give -340, which the wrap below turns into +20.
                var deltaAngle = currentAngle -
                    previousAngle.floatValue
                // Wrap the delta into [-180, 180] so crossing the seam does not jump
                if (deltaAngle > 180f) deltaAngle -= 360f
                if (deltaAngle < -180f) deltaAngle += 360f
                // Tuning receives a relative step rather than a position: a 10° turn sends about
                // 0.19.
                onTuneDelta(deltaAngle * 0.018981481f)
                // currentAngle goes to the same lambda that drag start uses, and only after the
                // delta has been sent.
                previousAngle.floatValue = currentAngle
            },
        )
    }
}
