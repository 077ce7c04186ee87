/*
 * Holds the fixed set of Compose colors for the radio screen as one shared object, grouped by the
 * part of the screen each one paints. Some entries point at members of BaseColors, so those change
 * whenever BaseColors changes, while the others are literal values set only here. A few entries
 * simply reuse another entry or the same BaseColors member under a second name.
 */
package com.zenritec.app.screens.activities.radio

import androidx.compose.ui.graphics.Color
import com.zenritec.app.core.BaseColors
import com.zenritec.app.annotation.ComposeMarker

@ComposeMarker
object RadioPalette {

    /** Walnut */
    val WalnutDeep      = BaseColors.walnutDeep
    val WalnutMid       = BaseColors.walnutMid
    /**
     * Compose reads a Long passed to Color as 0xAARRGGBB, so the leading FF makes every literal in
     * this object fully opaque.
     */
    val WalnutWarm      = Color(0xFF1A2744)
    val WalnutFiberDark  = BaseColors.walnutDark
    val WalnutFiberLight = Color(0xFF1E2D4A)

    /** Brass details */
    val BrassTrim        = BaseColors.brassTrim
    val BrassHighlight   = BaseColors.brassHighlight
    val BrassMuted       = Color(0xFF2A3A52)

    /** Speaker grille */
    val GrilleClothBase = Color(0xFF2A3650)
    val GrilleThreadDark  = Color(0xFF1A2540)
    val GrilleThreadLight = Color(0xFF3A4E6A)

    /** Dial window */
    val DialGlassDark      = Color(0xFF080E1A)
    val DialBacklightAmber = Color(0xFF0D1B33)
    val DialScaleText      = BaseColors.scaleText
    /**
     * This is an alias, so any change to DialScaleText also changes the major tick color.
     */
    val DialTickMajor      = DialScaleText
    val DialTickMinor      = BaseColors.dimText
    val DialNeedleRed      = BaseColors.needleRed

    /** Bakelite knob */
    val BakeliteDark        = Color(0xFF0E1424)
    val BakeliteKnurl       = Color(0xFF1A2540)
    val BakeliteWhitePointer = BaseColors.scaleText
    val BrassCenterCap      = Color(0xFF3A4E6A)

    /** VU meter */
    val VuBezel    = Color(0xFF0A1020)
    /**
     * The three VU levels reuse the BaseColors members behind DialNeedleRed, BrassHighlight and
     * PilotLampRed, so editing one of those members shifts both places.
     */
    val VuAmberLow  = BaseColors.needleRed
    val VuAmberMid  = BaseColors.brassHighlight
    val VuAmberPeak = BaseColors.lampRed
    val VuUnlit     = Color(0xFF0E1424)

    /** Pilot lamps */
    val PilotLampRed          = BaseColors.lampRed
    val PilotLampAmber        = BaseColors.lampAmber
    val PilotLampDim          = Color(0xFF1E2A40)

    /** Paper plaque */
    val PaperPlaqueBg       = Color(0xFFE8ECF2)
    val PaperPlaqueBorder   = Color(0xFF8A9AB0)
    /**
     * TypewriterInk repeats the literal used by BakeliteDark and VuUnlit, but each is a separate
     * value, so changing one leaves the others as they are.
     */
    val TypewriterInk = Color(0xFF0E1424)

    /** Presets */
    val PresetKeyFaceRaised = BaseColors.walnutMid
    val PresetKeyBorderRaised = BaseColors.brassTrim
    val PresetKeyFaceInset  = BaseColors.walnutDark
    /**
     * Unlike the raised key, the inset key borrows its border from needleRed instead of brassTrim.
     */
    val PresetKeyBorderInset = BaseColors.needleRed

    /** Page background */
    val PageBgCenter  = Color(0xFF0A1020)
    val PageBgMid     = Color(0xFF060C18)
    val PageBgEdge    = BaseColors.walnutDark

    /** Piano buttons */
    val PianoKeyFaceNormal  = BaseColors.walnutMid
    val PianoKeyFacePressed = BaseColors.walnutDark
    val PianoKeyLabel       = BaseColors.dimText

    /** Tuning knob cap */
    val KnobInnerGradientStart = Color(0xFF1A2540)
    val KnobInnerGradientEnd   = Color(0xFF0A1020)
    val TuningKnobCapOuter     = BaseColors.brassHighlight
    val TuningKnobCapMid       = Color(0xFF3A4E6A)
    val TuningKnobCapInner     = Color(0xFF1A2540)

    /** TV list panel */
    val TvListFocusedBg  = Color(0xFF1A2744)
    val TvListDefaultBg  = Color(0xFF0A1020)
    val TvListDefaultBorder = Color(0xFF1A2540)
    val TvListActiveText   = BaseColors.scaleText
    val TvListInactiveText = BaseColors.dimText

    val VuMeterBorder     = Color(0xFF1A2540)
    val PilotLampBorder   = Color(0xFF2A3A52)
    val GrilleNameplateBg = Color(0xFF0A1020)
    /**
     * These two point at the same BaseColors members as DialTickMinor and DialScaleText.
     */
    val DialHeaderPaint   = BaseColors.dimText
    val DialScalePaint    = BaseColors.scaleText
}
