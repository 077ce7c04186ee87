package com.zenritec.app.ui

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

object InterpolationUtils {
    /**
     * Looks up |[x]| in the sorted table ([xValue], [yValue]) with linear interpolation and
     * applies the sign of [x]. Below the first entry it interpolates from (0, 0); past the
     * last entry it scales [x] by the last y/x ratio.
     */
    @JvmStatic
    fun interpolate(x: Float, xValue: FloatArray, yValue: FloatArray): Float {
        val value = abs(x)
        val sign = sign(x)
        // [xValue] must be sorted ascending and no longer than [yValue]. A miss returns
        // -(insertion point) - 1.
        val insertionPoint = xValue.binarySearch(value)
        if (insertionPoint >= 0) {
            return yValue[insertionPoint] * sign
        }
        // Index of the last entry below |x|, or -1 when |x| is below the first entry.
        val endPos = -(insertionPoint + 1) - 1
        // An empty table fails here with an index error.
        if (endPos >= xValue.size - 1) {
            val lastX = xValue[xValue.size - 1]
            val lastY = yValue[xValue.size - 1]
            if (lastX == 0f) {
                return 0f
            }
            // Uses the signed [x], so the sign carries through. With last entry (2, 30), x = -4
            // gives -60.
            return lastY / lastX * x
        }

        val distanceToStartPoint: Float
        val distanceToEndPoint: Float
        val startProgress: Float
        val endProgress: Float
        if (endPos == -1) {
            distanceToStartPoint = 0f
            distanceToEndPoint = xValue[0]
            startProgress = 0f
            endProgress = yValue[0]
        } else {
            distanceToStartPoint = xValue[endPos]
            distanceToEndPoint = xValue[endPos + 1]
            startProgress = yValue[endPos]
            endProgress = yValue[endPos + 1]
        }

        val distance = distanceToEndPoint - distanceToStartPoint
        // Equal neighbouring x values give progress 0, which avoids dividing by zero. With table
        // (1, 10), (2, 30) and x = -1.5, progress is 0.5 and the result is -20.
        val progress = if (distanceToStartPoint == distanceToEndPoint) 0f else (value - distanceToStartPoint) / distance

        val gain = max(0f, min(1f, progress))

        return sign * (startProgress + gain * (endProgress - startProgress))
    }
}
