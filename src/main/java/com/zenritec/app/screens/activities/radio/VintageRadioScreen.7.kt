/*
 * Builds parts of a vintage radio screen: a composable that shows either a lamp ring or a
 * play/pause icon, two drawing routines that paint a walnut cabinet panel and a woven grille cloth
 * onto an r23 receiver, and a lookup for the Activity behind a Context. The drawing routines work
 * only from the receiver's packed size, paint a base fill first, and then stroke lines over it.
 */
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.zenritec.app.a.cv0
import com.zenritec.app.a.ey4
import com.zenritec.app.a.f84
import com.zenritec.app.a.fr1
import com.zenritec.app.a.gf8
import com.zenritec.app.a.im8
import com.zenritec.app.a.l77
import com.zenritec.app.a.m09
import com.zenritec.app.a.nua
import com.zenritec.app.a.oqa
import com.zenritec.app.a.p23
import com.zenritec.app.a.pd8
import com.zenritec.app.a.r23
import com.zenritec.app.a.so1
import com.zenritec.app.a.wj1
import com.zenritec.app.a.zfa
import com.zenritec.app.a.zs1
import kotlin.math.cos
import kotlin.math.sin

// Shows a small amber progress ring while lampOn is set, otherwise the play/pause icon.
@f84
@fr1
@so1
private fun PlayPauseLamp(lampOn: Boolean, paused: Boolean, composer: zs1, changed: Int) {
    // The body runs only when this check passes; otherwise composer.L() is called and neither
    // branch runs.
    if (composer.s(changed and 1, (changed and 3) != 2)) {
        val modifier = l77.c
        if (lampOn) {
            // Each branch is bracketed by V with its own constant and a matching composer.P(), so
            // any new branch needs the same pairing.
            composer.V(965050467)
            m09.a(zfa.l(modifier, 16f), RadioPalette.pilotLampAmber, 2f, 0L, 0, 0.0f, composer, 390, 56)
            composer.P()
        } else {
            composer.V(965412082)
            // Paused selects gf8.a(), the label "Jeda" and the amber lamp colour; playing selects
            // im8.a(), "Putar" and the dial-scale text colour.
            val playpausePlay = if (paused) gf8.a() else im8.a()
            val tuningStatusOFF = if (paused) "Jeda" else "Putar"
            val dialScaleTextR = if (paused) RadioPalette.pilotLampAmber else RadioPalette.dialScaleText
            ey4.a(playpausePlay, tuningStatusOFF, zfa.l(modifier, 18f), dialScaleTextR, composer, 384, 0)
            composer.P()
        }
    } else {
        composer.L()
    }
}

private fun isPlayingState(state: oqa<Boolean>): Boolean {
    return state.value
}

// Fills the panel with walnut and overlays wavy grain lines every 7 dp, alternating dark and light fibres.
private fun r23.drawWalnutWoodGrain(reusablePath: pd8) {
    // The base fill comes first so that the gradient and the grain lines that follow paint over
    // it.
    p23.l(this, RadioPalette.walnutDeep, 0L, 0L, 0.0f, null, 126)
    val gradientColors = listOf(
        wj1.a(wj1.c(0.45f, RadioPalette.walnutWarm)),
        wj1.a(wj1.j),
        wj1.a(wj1.c(0.65f, RadioPalette.walnutFiberDark))
    )
    p23.k(this, cv0.a.e(cv0.a, gradientColors, 0.0f, 14), 0L, 0L, 0.0f, null, 0, 126)

    val grainSpacing = c1(7f)
    // The size is packed with width in the high 32 bits and height in the low 32 bits, each
    // decoded back with Float.fromBits.
    val width = Float.fromBits((c() shr 32).toInt())
    val height = Float.fromBits((c() and 0xffffffffL).toInt())
    var y = c1(3f)
    var i = 0
    while (y < height) {
        // One path object is reused for every grain line, so it must be cleared before each row or
        // earlier curves would be stroked again.
        reusablePath.reset()
        val wave1 = sin(0.04f * y)
        val offset1 = c1(2.5f) * wave1
        val wave2 = cos(0.03f * y)
        val offset2 = c1(3.5f) * wave2
        val wave3 = sin(0.05f * y)
        val offset3 = c1(2.0f) * wave3
        // The line starts and ends at startY, and its two control points at a third and two thirds
        // of the width are shifted by offset2 and -offset3. At y = 100, wave1 = sin(4) ≈ -0.76, so
        // both ends sit about 0.76 × c1(2.5) above y.
        val startY = offset1 + y
        reusablePath.m(0.0f, startY)
        reusablePath.n(width * 0.33f, y + offset2, width * 0.66f, y - offset3, width, startY)

        // Even rows use the dark fibre and odd rows the light one, and every third row is drawn
        // thicker: i = 0 is dark and thick, 1 is light and thin, 2 is dark and thin, 3 is light
        // and thick.
        p23.j(
            this,
            reusablePath,
            if (i % 2 == 0) wj1.c(0.2f, RadioPalette.walnutFiberDark) else wj1.c(0.16f, RadioPalette.walnutFiberLight),
            0.0f,
            nua(c1((if (i % 3 == 0) 1.5 else 0.9).toFloat())),
            52
        )
        y += grainSpacing
        i++
    }
}

// Offsets are packed with x in the high 32 bits and y in the low 32 bits.
private fun r23.drawWovenGrilleCloth() {
    p23.l(this, RadioPalette.grilleClothBase, 0L, 0L, 0.0f, null, 126)
    val threadSpacing = c1(3.5f)
    val width = Float.fromBits((c() shr 32).toInt())
    val height = Float.fromBits((c() and 0xffffffffL).toInt())
    var x = 0.0f
    while (x < width) {
        val darkThread = wj1.c(0.45f, RadioPalette.grilleThreadDark)
        // This vertical thread runs from (x, 0) to (x, height), and a lighter, thinner one follows
        // at c1(1f) to its right.
        p23.h(
            this,
            darkThread,
            (x.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
            (x.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
            c1(0.9f),
            0,
            496
        )
        val lightThread = wj1.c(0.3f, RadioPalette.grilleThreadLight)
        p23.h(
            this,
            lightThread,
            ((c1(1f) + x).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
            ((c1(1f) + x).toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
            c1(0.7f),
            0,
            496
        )
        x += threadSpacing
    }
    var y = 0.0f
    // The horizontal pass repeats the vertical layout with weights 0.55 and 0.25 in place of 0.45
    // and 0.3.
    while (y < height) {
        val darkThread = wj1.c(0.55f, RadioPalette.grilleThreadDark)
        p23.h(
            this,
            darkThread,
            (0.0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
            (width.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
            c1(0.9f),
            0,
            496
        )
        val lightThread = wj1.c(0.25f, RadioPalette.grilleThreadLight)
        p23.h(
            this,
            lightThread,
            (0.0f.toRawBits().toLong() shl 32) or ((c1(1f) + y).toRawBits().toLong() and 0xffffffffL),
            (width.toRawBits().toLong() shl 32) or ((c1(1f) + y).toRawBits().toLong() and 0xffffffffL),
            c1(0.7f),
            0,
            496
        )
        y += threadSpacing
    }
}

private fun Context.findHostActivity(): Activity? {
    var c: Context = this
    // Activity is itself a ContextWrapper, so the check inside the loop finds it. The walk ends
    // with null once it reaches a context that is not a wrapper.
    while (c is ContextWrapper) {
        if (c is Activity) {
            return c
        }
        c = c.baseContext
    }
    return null
}
