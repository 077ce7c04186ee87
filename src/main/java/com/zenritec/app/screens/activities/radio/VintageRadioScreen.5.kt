/*
 * Draws a radio tuner screen in Jetpack Compose whose state lives in a RadioViewModel: frequency,
 * play state, volume, categories, the selected category and the filtered stations are collected as
 * Compose state, and every user action is sent straight back to the model. Each recomposition
 * reads the current model values. A horizontal drag on the dial updates a local Animatable right
 * away and reports the same clamped frequency to the model. Category presets use
 * MechanicalPresetButton, which styles its selected state as a pressed key. A runtime-shader dot
 * pattern is also defined here as a lazily built brush.
 */
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import android.graphics.RuntimeShader
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenritec.app.viewmodels.radio.RadioViewModel
import kotlinx.coroutines.launch

/**
 * Dot pattern shader used for the speaker grill surface.
 */
private val SpeakerGrillPattern: ShaderBrush by 
    kotlin.lazy {
        // Each pixel is tested against a grid of 5-pixel cells whose x is shifted by half of
        // coord.y mod 5, and it gets a dot of radius 1.6 that fades over ±1 pixel: a distance
        // under 0.6 gives full alpha, over 2.6 gives none, and the result is scaled by 0.07 on
        // white. RuntimeShader exists only on API 33 and later, and kotlin.lazy builds it on first
        // access.
        ShaderBrush(
            RuntimeShader(
                """
                uniform float2 resolution;
                
                half4 main(float2 coord) {
                    // Classic vintage speaker grill dot pattern matching user screenshot
                    float spacing = 5.0;
                    float offsetX = mod(coord.y, spacing) * 0.5;
                    float2 cellCoord = float2(coord.x + offsetX, coord.y);
                    float2 cellCenter = floor(cellCoord / spacing) * spacing + spacing * 0.5;
                    float dist = distance(cellCoord, cellCenter);
                    
                    float radius = spacing * 0.32;
                    float softness = 1.0; // smoothed anti-aliasing width instead of harsh clipping
                    
                    float alpha = 1.0 - smoothstep(radius - softness, radius + softness, dist);
                    // Balanced dot matching premium 5% - 8% opacity grill visibility
                    return half4(1.0, 1.0, 1.0, alpha * 0.07); 
                }
                """.trimIndent()
            )
        )
    }

// ══════════════════════════════════════════════════════════════════
//  MAIN SCREEN
// ══════════════════════════════════════════════════════════════════

/**
 * Vintage radio screen: a draggable tuning dial, transport controls, volume,
 * category presets and the station list, laid out side by side in landscape.
 */
@Composable
fun VintageRadioScreen(
    model: RadioViewModel,
    onBack: () -> Unit,
    isLandscape: Boolean = false,
    onOpenStationList: () -> Unit
) {
    // The screen must be hosted in an Activity context; any other context makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()

    // Each collected flow triggers a recomposition when it emits, so the text, buttons and lists
    // below always reflect the model's latest values.
    val tuningFrequency by model.tuningFrequency.collectAsState()
    val isPlaying by model.isPlaying.collectAsState()
    val volume by model.volume.collectAsState()
    val categories by model.categories.collectAsState()
    val selectedCategory by model.selectedCategory.collectAsState()
    val stations by model.filteredStations.collectAsState()

    var isDragging by remember { mutableStateOf(false) }
    // The Animatable is seeded once from the model's frequency, because remember has no key. After
    // that, drags build on the dial's own value, not on later model emissions.
    val dialPosition = remember { Animatable(tuningFrequency) }

    // The keep-screen-on flag is cleared when the screen leaves composition or when the activity
    // or model key changes.
    DisposableEffect(activity, model) {
        onDispose {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // A header row with the back and list buttons sits above a body that takes all remaining
    // height through weight(1f).
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TextButton(onClick = onBack) { Text("KEMBALI") }
            TextButton(onClick = onOpenStationList) { Text("DAFTAR") }
        }

        // Both branches build the same controls, so a change to one control must be made in both.
        // Landscape puts the station list in a right column of equal width. Portrait stacks
        // everything, and the list fills the leftover height.
        if (isLandscape) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Dragging across the dial tunes within the FM band (87.5–108 MHz)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(96.dp)
                            .pointerInput(Unit) {
                                // pointerInput(Unit) keeps one detector for the whole composition.
                                // It reads dialPosition.value on every drag event, so it always
                                // starts from the latest snapped value. isDragging switches the
                                // readout to the local dial value while a drag is in progress.
                                detectHorizontalDragGestures(
                                    onDragEnd = { isDragging = false }
                                ) { _, dragAmount ->
                                    isDragging = true
                                    // The target is the current dial value plus the horizontal
                                    // drag delta, clamped to the band. Starting at 100.0, a delta
                                    // of 5 gives 105.0, and a delta of 20 gives 120.0, which is
                                    // clamped to 108.0.
                                    val target = (dialPosition.value + dragAmount).coerceIn(87.5f, 108.0f)
                                    // snapTo suspends, so it runs on the remembered coroutine
                                    // scope. The model gets the same target at once instead of
                                    // waiting for the snap.
                                    scope.launch { dialPosition.snapTo(target) }
                                    model.setTuningFrequency(target)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // String.format rounds to one decimal, so 98.76 shows as "98.8". It uses
                        // the default locale, which can make the separator a comma.
                        Text(
                            text = "%.1f".format(if (isDragging) dialPosition.value else tuningFrequency),
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextButton(onClick = { model.prevStation() }) { Text("◀◀") }
                        // The middle button both toggles playback and shows the state the model
                        // reports.
                        TextButton(onClick = { model.togglePlayPause() }) { Text(if (isPlaying) "❚❚" else "▶") }
                        TextButton(onClick = { model.nextStation() }) { Text("▶▶") }
                    }
                    // Slider defaults to a 0..1 range, so the model's volume is expected in that
                    // range.
                    Slider(value = volume, onValueChange = { model.setVolume(it) })
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        item {
                            // The first preset clears the filter by passing null, and it is
                            // highlighted only while no category is selected.
                            MechanicalPresetButton(
                                label = "SEMUA",
                                isSelected = selectedCategory == null,
                                onClick = { model.selectCategory(null) }
                            )
                        }
                        // A category is highlighted when its id equals the selected id, and a tap
                        // sends that id to the model.
                        items(categories) { category ->
                            MechanicalPresetButton(
                                label = category.name,
                                isSelected = selectedCategory == category.id,
                                onClick = { model.selectCategory(category.id) }
                            )
                        }
                    }
                }
                // Tapping a row hands the whole station object to the model.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(stations) { station ->
                        Text(
                            text = station.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { model.selectStation(station) }
                                .padding(8.dp)
                        )
                    }
                }
            }
        } else {
            // Portrait layout: the same dial, transport, volume, presets and list as the landscape
            // branch, in one column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Dragging across the dial tunes within the FM band (87.5–108 MHz)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .pointerInput(Unit) {
                            detectHorizontalDragGestures(
                                onDragEnd = { isDragging = false }
                            ) { _, dragAmount ->
                                isDragging = true
                                // The same clamped sum as the landscape dial: the current dial
                                // value plus the drag delta, limited to 87.5–108.0.
                                val target = (dialPosition.value + dragAmount).coerceIn(87.5f, 108.0f)
                                scope.launch { dialPosition.snapTo(target) }
                                model.setTuningFrequency(target)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "%.1f".format(if (isDragging) dialPosition.value else tuningFrequency),
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = { model.prevStation() }) { Text("◀◀") }
                    TextButton(onClick = { model.togglePlayPause() }) { Text(if (isPlaying) "❚❚" else "▶") }
                    TextButton(onClick = { model.nextStation() }) { Text("▶▶") }
                }
                Slider(value = volume, onValueChange = { model.setVolume(it) })
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item {
                        // Selecting null here shows every station, just as in the landscape preset
                        // row.
                        MechanicalPresetButton(
                            label = "SEMUA",
                            isSelected = selectedCategory == null,
                            onClick = { model.selectCategory(null) }
                        )
                    }
                    items(categories) { category ->
                        MechanicalPresetButton(
                            label = category.name,
                            isSelected = selectedCategory == category.id,
                            onClick = { model.selectCategory(category.id) }
                        )
                    }
                }
                // weight(1f) lets the list take whatever height the controls above it leave.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(stations) { station ->
                        Text(
                            text = station.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { model.selectStation(station) }
                                .padding(8.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A fixed-height 62 dp preset key that shows a label and, below it, either a frequency line or a
 * placeholder. Selection changes the shadow, tonal elevation, border and label weight so the key
 * looks pressed in.
 */
@Composable
internal fun MechanicalPresetButton(
    label: String,
    freq: String? = null,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The colours follow the system dark setting, not any app-level theme flag.
    val isDark = isSystemInDarkTheme()
    val mechText = accentColor
    val mechBg = if (isDark) Color(0xFF251A10) else Color(0xFFF0E3D0)
    // A selected key drops its shadow from 5 dp to 2 dp and its tonal elevation from 3 dp to 1 dp,
    // so it looks pushed in.
    val mechShadowIntensity = if (isSelected) 2.dp else 5.dp
    val textPrimaryColor = dialText

    // Passing onClick to Surface makes the whole key clickable. The selected border is 1.2 dp at
    // full accent alpha, and the unselected border is 0.5 dp at 35% alpha.
    Surface(
        onClick = onClick,
        modifier = modifier.height(62.dp),
        color = mechBg,
        shape = RoundedCornerShape(8.dp),
        shadowElevation = mechShadowIntensity,
        tonalElevation = if (isSelected) 1.dp else 3.dp,
        border = if (isSelected) BorderStroke(1.2.dp, mechText) else BorderStroke(0.5.dp, mechText.copy(alpha = 0.35f))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Long category names are cut to one line with an ellipsis so the key height stays
                // fixed.
                Text(
                    text = label,
                    color = textPrimaryColor,
                    fontSize = 12.5.sp,
                    fontFamily = EngineMonoFamily,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(2.dp))
                // With freq "101.2" this line reads "FREK: 101.2 FM". The screen's calls leave
                // freq null, so they show "SEMENTARA" instead.
                Text(
                    text = if (freq != null) "FREK: $freq FM" else "SEMENTARA",
                    color = if (isSelected) mechText else mechText.copy(alpha = 0.75f),
                    fontSize = 8.5.sp,
                    fontFamily = EngineMonoFamily,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.sp
                )
            }
        }
    }
}
