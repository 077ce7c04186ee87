/*
 * Computes the default viewing conditions once, at class load, from RouteScreen's white point and
 * XYZ-to-CAM16 matrix, and exposes them as DEFAULT. The private constructor is called nowhere
 * else.
 */
package com.zenritec.app.ui

class ViewingConditions private constructor(
    @JvmField val n: Float,
    @JvmField val aw: Float,
    @JvmField val nbb: Float,
    @JvmField val ncb: Float,
    @JvmField val c: Float,
    @JvmField val nc: Float,
    @JvmField val rgbD: FloatArray,
    @JvmField val fl: Float,
    @JvmField val flRoot: Float,
    @JvmField val z: Float
) {
    companion object {
        @JvmField
        val DEFAULT: ViewingConditions

        // Defaults: background L* of 50, surround of 1.0, adapting luminance of 200/pi times Y(L* 50)
        init {
            val whitePoint = RouteScreen.whitePoint
            // Worked: 0.569 cubed times 100 is about 18.42, and times 63.66 over 100 gives about
            // 11.73.
            val adaptingLuminance = (Math.pow(0.5689655172413793, 3.0) * 100.0 * 63.66197723675813 / 100.0).toFloat()
            val matrix = RouteScreen.xyzToCam16Rgb
            val rW = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2]
            val gW = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2]
            val bW = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2]
            // Surround is fixed at 1.0, so the test is always true and c is 0.69.
            val c = if (1.0f >= 0.9) 0.69000006f else 0.6549999f
            // Degree of adaptation with factor 1.0. With 11.73 the exponent is about -0.584,
            // giving d near 0.845; the result is then clamped to 0..1.
            var d = (1.0f - Math.exp(((-adaptingLuminance - 42.0f) / 92.0f).toDouble()).toFloat() * 0.2777778f) * 1.0f
            val dVal = d.toDouble()
            if (dVal > 1.0) {
                d = 1.0f
            } else if (dVal < 0.0) {
                d = 0.0f
            }
            // Per-channel discount: a d of 1 gives 100 over the white channel, and a d of 0 gives
            // 1.
            val rgbD = floatArrayOf(
                100.0f / rW * d + 1.0f - d,
                100.0f / gW * d + 1.0f - d,
                100.0f / bW * d + 1.0f - d
            )
            // With 11.73, k is about 0.0168 and k4 is negligible, so fl is about 0.1 times the
            // cube root of 58.6, near 0.389.
            val k = 1.0f / (5.0f * adaptingLuminance + 1.0f)
            val k4 = k * k * k * k
            val k4F = 1.0f - k4
            val fl = 0.1f * k4F * k4F * Math.cbrt(adaptingLuminance * 5.0).toFloat() + k4 * adaptingLuminance
            val l = 50.0
            // l is 50, so the cube branch runs: about 18.42 divided by whitePoint[1].
            val n = (if (l > 8.0) {
                Math.pow((l + 16.0) / 116.0, 3.0) * 100.0
            } else {
                l / 903.2962962962963 * 100.0
            }).toFloat() / whitePoint[1]
            val z = Math.sqrt(n.toDouble()).toFloat() + 1.48f
            val nbb = 0.725f / Math.pow(n.toDouble(), 0.2f.toDouble()).toFloat()
            val rgbAFactors = floatArrayOf(
                Math.pow((rgbD[0] * fl * rW / 100.0f).toDouble(), 0.42f.toDouble()).toFloat(),
                Math.pow((rgbD[1] * fl * gW / 100.0f).toDouble(), 0.42f.toDouble()).toFloat(),
                Math.pow((rgbD[2] * fl * bW / 100.0f).toDouble(), 0.42f.toDouble()).toFloat()
            )
            val rgbA = floatArrayOf(
                rgbAFactors[0] * 400.0f / (rgbAFactors[0] + 27.13f),
                rgbAFactors[1] * 400.0f / (rgbAFactors[1] + 27.13f),
                400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)
            )
            // Achromatic response of white, weighting red 2, green 1 and blue 0.05; nbb is passed
            // as both nbb and ncb.
            val aw = (rgbA[0] * 2.0f + rgbA[1] + rgbA[2] * 0.05f) * nbb
            DEFAULT = ViewingConditions(n, aw, nbb, nbb, c, 1.0f, rgbD, fl, Math.pow(fl.toDouble(), 0.25f.toDouble()).toFloat(), z)
        }
    }
}
