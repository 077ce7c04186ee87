/*
 * Builds one radio cabinet screen element: a framed background, a grille with a nameplate, a
 * frequency dial, a station plaque, and a bottom row of transport keys and two knobs. Station,
 * frequency, playback and status values come in as parameters and pass straight down to the child
 * composables. User actions leave only through the callbacks, so the caller owns all playback and
 * tuning state. The only state kept here is a remembered path and the tuning knob's focus source.
 */
package com.zenritec.app.screens.activities.radio

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.models.radio.RadioStation

/**
 * Frequency goes to the dial, the plaque and the tuning knob alike, so all three show the same
 * value on each recomposition.
 */
@Composable
private fun VintageWalnutCabinet(
    modifier: Modifier = Modifier,
    station: RadioStation,
    vuPulse: String,
    frequency: Float,
    isPlaying: Boolean,
    isSearching: Boolean,
    currency: String,
    signalStatus: String,
    onTuneDelta: (Float) -> Unit,
    onTuneFinished: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onPlayPause: () -> Unit,
    volume: () -> Float,
    onVolumeChange: (Float) -> Unit,
    interactionSource: InteractionSource? = null,
) {
    // Path reused by the wood grain drawing on every frame
    val reusablePath = remember { Path() }
    // The clip comes before the children, so the background canvas is cut to the same 8 dp rounded
    // corners that the border traces.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.5.dp, RadioPalette.BrassTrim, RoundedCornerShape(8.dp))
    ) {
        // Box stacks its children in order, so this canvas is drawn first and sits beneath the
        // whole column.
        Canvas(modifier = Modifier.fillMaxSize()) { drawWalnutWoodGrain(reusablePath) }
        // SpaceBetween spreads any spare height across the gaps, and the fixed spacers keep a
        // minimum gap when there is none.
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.2.dp, RadioPalette.BrassMuted, RoundedCornerShape(4.dp))
            ) {
                // The grille canvas fills the 46 dp strip, and the nameplate surface after it is
                // drawn on top, centred.
                Canvas(modifier = Modifier.fillMaxSize()) { drawWovenGrilleCloth() }
                Surface(
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(2.dp),
                    color = RadioPalette.GrilleNameplateBg,
                    border = BorderStroke(1.dp, RadioPalette.BrassHighlight),
                ) {
                    Text("RADIO", color = RadioPalette.BrassHighlight, fontSize = 8.sp)
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalFrequencyDial(frequency, Modifier.fillMaxWidth().height(84.dp))
            Spacer(modifier = Modifier.height(6.dp))
            StationAgedPlaque(station, vuPulse, frequency, isPlaying, isSearching, currency, signalStatus, Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PianoKeyButton({ Icon(Icons.Filled.SkipPrevious, contentDescription = null) }, "PREV", onPrev)
                    // The icon shows Pause only when playing and not searching; with isPlaying
                    // true and isSearching true it shows PlayArrow. The label checks isPlaying
                    // alone.
                    PianoKeyButton(
                        {
                            Icon(
                                if (isPlaying && !isSearching) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                contentDescription = null,
                            )
                        },
                        if (isPlaying) "PAUSE" else "PLAY",
                        onPlayPause,
                        isPlaying,
                        interactionSource = interactionSource,
                    )
                    PianoKeyButton({ Icon(Icons.Filled.SkipNext, contentDescription = null) }, "NEXT", onNext)
                }
                // The outer row's SpaceBetween pushes this knob group to the right edge and the
                // key group to the left.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Volume is passed on as a lambda rather than a value, and this composable
                        // never calls it, so reading it is left to the knob.
                        BakeliteVolumeKnob(volume = volume, onVolumeChange = onVolumeChange, modifier = Modifier.size(42.dp))
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "VOL",
                            color = RadioPalette.BrassHighlight,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Remembered so the same source, and its focus state, survives
                        // recomposition. A new source on each pass would lose track of focus.
                        val tuningInteraction = remember { MutableInteractionSource() }
                        // Turns focus changes on the knob's modifier into a Boolean that
                        // recomposes this column, so the knob can draw its focused look.
                        val isTuningFocused by tuningInteraction.collectIsFocusedAsState()
                        // focusable comes before onKeyEvent in the chain, so key events reach the
                        // handler while this knob holds focus.
                        BakeliteTuningKnob(
                            frequency,
                            isTuningFocused,
                            onTuneDelta,
                            onTuneFinished,
                            Modifier
                                .size(78.dp)
                                .focusable(interactionSource = tuningInteraction)
                                .onKeyEvent { event ->
                                    // D-pad left/right nudges the tuning while the knob has focus
                                    if (event.type == KeyEventType.KeyDown) when (event.nativeKeyEvent.keyCode) {
                                        // Returning true consumes the press, so left and right do
                                        // not also move focus away from the knob. Key-up events
                                        // return false and pass on untouched.
                                        KeyEvent.KEYCODE_DPAD_LEFT -> { onTuneDelta(-0.1f); true }
                                        // Each key-down adds 0.1, so a held key that repeats five
                                        // times moves the tuning by 0.5. This path calls only
                                        // onTuneDelta, and onTuneFinished is handed to the knob
                                        // alone.
                                        KeyEvent.KEYCODE_DPAD_RIGHT -> { onTuneDelta(0.1f); true }
                                        else -> false
                                    } else false
                                }
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // Uses the same style as the VOL caption, so the two knob labels match.
                        Text(
                            "TUNING",
                            color = RadioPalette.BrassHighlight,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif,
                        )
                    }
                }
            }
        }
    }
}
