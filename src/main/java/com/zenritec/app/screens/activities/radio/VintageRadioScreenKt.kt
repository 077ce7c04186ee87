/*
 * Draws two compact vintage-radio controls in Compose: a rotary volume knob and a glass frequency
 * readout. The knob reads volume through a lambda and reports changes through a callback, so the
 * caller owns the value and must feed each change back in. D-pad left and right move the volume in
 * 0.05 steps, and a drag around the knob maps the finger's angle onto a 270-degree sweep. The
 * knob's rotation is drawn from volume() and not from the local drag angle. The dial prints the
 * given frequency centred on a dark rounded panel using two remembered Android text paints.
 */
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.vibox.play.R
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.util.isTablet
import com.zenritec.app.util.isTvDevice
import com.zenritec.app.viewmodels.radio.RadioViewModel
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.launch
// --- KONCE: Kompaktné Bakelitové Knoby so Zmiešaným Ovládaním ---
@Composable
internal fun BakeliteVolumeKnob(
    volume: () -> Float,
    onVolumeChange: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // One interaction source is shared by focusable and collectIsFocusedAsState, so the brass
    // focus ring below appears exactly when the knob holds D-pad focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Holds the last drag position in degrees, from -135 (volume 0) to 135 (volume 1). Only touch
    // updates it, so after key presses it can differ from the drawn rotation until the next drag
    // start sets it again.
    var angle by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Only key-down events are handled. Other keys return false, so up and down
                // navigation can still move focus away.
                when (event.nativeKeyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val step = 0.05f
                        val newVolume = volume() - step
                        // Rounding to two decimals stops float drift from repeated 0.05 steps. For
                        // example, 0.3 - 0.05 becomes 0.25, and 0.02 - 0.05 = -0.03 is clamped to
                        // 0.
                        onVolumeChange((round(newVolume * 100f) / 100f).coerceIn(0f, 1f))
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val step = 0.05f
                        val newVolume = volume() + step
                        // For example, 0.98 + 0.05 = 1.03 stays 1.03 after rounding, then the
                        // clamp holds it at 1.
                        onVolumeChange((round(newVolume * 100f) / 100f).coerceIn(0f, 1f))
                        true
                    }
                    else -> false
                }
            }
            .focusable(interactionSource = interactionSource)
            .pointerInput(Unit) {
                // atan2 measures from the positive x axis with y pointing down; adding 90 makes it
                // a clockwise angle from straight up. A touch straight above centre gives 0 degrees
                // and volume (0+135)/270 = 0.5, and a touch right of centre gives 90 degrees and
                // volume 225/270, about 0.83. Readings above 180 are shifted down by 360 and then
                // clamped to -135..135. During a drag, the change from the stored
                // angle is wrapped into -180..180 so crossing the atan2 seam does not jump, then
                // added and clamped.
                detectDragGestures(
                    onDragStart = { offset ->
                        val center = Offset(size.width / 2f, size.height / 2f)
                        val touchAngle = kotlin.math.atan2(
                            (offset.y - center.y).toDouble(),
                            (offset.x - center.x).toDouble()
                        ).toFloat() * 180f / Math.PI.toFloat() + 90f
                        val normalized = if (touchAngle > 180f) touchAngle - 360f else touchAngle
                        angle = normalized.coerceIn(-135f, 135f)
                        val newVol = ((angle + 135f) / 270f).coerceIn(0f, 1f)
                        onVolumeChange((newVol * 100).roundToInt() / 100f)
                    },
                    onDrag = { change, _ ->
                        val center = Offset(size.width / 2f, size.height / 2f)
                        val touchAngle = kotlin.math.atan2(
                            (change.position.y - center.y).toDouble(),
                            (change.position.x - center.x).toDouble()
                        ).toFloat() * 180f / Math.PI.toFloat() + 90f
                        val normalized = if (touchAngle > 180f) touchAngle - 360f else touchAngle

                        var delta = normalized - angle
                        if (delta > 180f) delta -= 360f
                        if (delta < -180f) delta += 360f

                        angle = (angle + delta).coerceIn(-135f, 135f)
                        val newVol = ((angle + 135f) / 270f).coerceIn(0f, 1f)
                        onVolumeChange((newVol * 100).roundToInt() / 100f)
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // Maps volume linearly onto rotation: 0 gives -135 degrees, 0.5 gives 0, and 1
                // gives 135. Reading volume() here lets the layer update when the value changes.
                rotationZ = -135f + (volume() * 270f)
            }) {
            // The 2dp inset keeps the knob body inside the focus ring, which is drawn 1dp in from
            // the edge.
            val radius = size.minDimension / 2f - 2.dp.toPx()
            val center = Offset(size.width / 2f, size.height / 2f)

            drawCircle(color = RadioPalette.BakeliteDark, radius = radius, center = center)

            // Eighteen ticks, one every 20 degrees, each running from 3.5dp to 0.5dp inside the
            // rim.
            val knurlCount = 18
            for (j in 0 until knurlCount) {
                // Knurl angle in radians (0.017453292f is PI / 180)
                val angle = (j * 360f / knurlCount * 0.017453292f).toDouble()
                val startRadius = radius - 3.5.dp.toPx()
                val endRadius = radius - 0.5.dp.toPx()
                val startOffset = Offset(center.x + cos(angle).toFloat() * startRadius,
                    center.y + sin(angle).toFloat() * startRadius)
                val endOffset = Offset(center.x + cos(angle).toFloat() * endRadius,
                    center.y + sin(angle).toFloat() * endRadius)
                drawLine(
                    color = RadioPalette.BakeliteKnurl,
                    start = startOffset,
                    end = endOffset,
                    strokeWidth = 1.5.dp.toPx()
                )
            }

            // The face's radius equals the ticks' start radius. Painting it after the ticks
            // therefore leaves them visible as a ring around it.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        RadioPalette.KnobInnerGradientStart,
                        RadioPalette.KnobInnerGradientEnd
                    ),
                    center = center,
                    radius = radius - 3.5.dp.toPx()
                ),
                radius = radius - 3.5.dp.toPx(),
                center = center
            )

            // The pointer starts at 0.28 of the radius, just outside the brass cap at 0.25, and
            // stops 2dp short of the rim. It points straight up before rotation, so graphicsLayer
            // alone sets its direction.
            drawCircle(color = RadioPalette.BrassCenterCap, radius = radius * 0.25f, center = center)
            drawLine(
                color = RadioPalette.BakeliteWhitePointer,
                start = Offset(center.x, center.y - 0.28f * radius),
                end = Offset(center.x, center.y - radius + 2.dp.toPx()),
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round
            )
        }

        // Drawn in a separate canvas without graphicsLayer, so the ring does not rotate with the
        // knob.
        if (isFocused) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val radius = size.minDimension / 2f - 1.dp.toPx()
                drawCircle(
                    color = RadioPalette.BrassHighlight,
                    radius = radius,
                    style = Stroke(width = 1.5.dp.toPx())
                )
            }
        }
    }
}

/*
 * Draws parts of a vintage-radio screen in Compose: a key-shaped button, a header row, and a
 * horizontal row of station presets. The header builds its menu and back keys from the button and
 * sets title, station count and an optional TV badge beside them. Each button tracks its own focus
 * through an interaction source, and the caller sets its pressed look. The carousel passes the
 * currently tuned station and the selection callback unchanged to every preset item.
 */
// =====================================================================
// ── PianoKeyButton ───────────────────────────────────────────────────
// =====================================================================

@Composable
internal fun PianoKeyButton(
    content: @Composable () -> Unit,
    label: String,
    onClick: () -> Unit,
    pressed: Boolean = false,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null
) {
    // One remembered interaction source is shared by clickable and focusable below, so the focus
    // state read on the next line follows D-pad focus on this very box. Without remember, each
    // recomposition would get a fresh source, and focus would never show.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The face color depends only on the caller's pressed flag, not on a live touch, so a key
    // stays lit as long as the caller says so. The border depends on focus alone.
    val faceColor = if (pressed) RadioPalette.PianoKeyFacePressed else RadioPalette.PianoKeyFaceNormal
    val borderColor = if (isFocused) RadioPalette.BrassHighlight else RadioPalette.BrassTrim

    // Modifier order matters here. The focus requester goes first, clip comes before background so
    // the face fills only the rounded shape, and padding comes last so the clickable area includes
    // the padding. With indication = null there is no ripple, so focus is shown only by the border
    // growing from 1 dp to 1.8 dp.
    Box(
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .clip(RoundedCornerShape(3.dp))
            .background(faceColor)
            .border(if (isFocused) 1.8.dp else 1.dp, borderColor, RoundedCornerShape(3.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .focusable(interactionSource = interactionSource)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's content sits above the small monospace label with a 1 dp gap.
            content()
            Spacer(Modifier.height(1.dp))
            Text(
                label,
                color = RadioPalette.PianoKeyLabel,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 0.5.sp
            )
        }
    }
}

// =====================================================================
// ── RetroHeader ──────────────────────────────────────────────────────
// =====================================================================

@Composable
private fun RetroHeader(
    onBack: () -> Unit,
    stationCount: Int,
    isTv: Boolean = false,
    onMenu: (() -> Unit)? = null
) {
    // The context feeds the TV check and is also a remember key, so the check runs again only when
    // isTv or the context changes.
    val context = LocalContext.current
    // The badge shows when the caller asks for it or the device is a TV
    val showTvBadge = remember(isTv, context) { isTv || isTvDevice(context) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the left group all the spare width, so SpaceBetween pushes the TV badge
        // to the far end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // The menu key and its 8 dp spacer are drawn only when a menu callback is given.
            // Otherwise the back key comes first.
            if (onMenu != null) {
                PianoKeyButton(
                    content = { Icon(Icons.Filled.Menu, contentDescription = null) },
                    label = "MENU",
                    onClick = onMenu
                )
                Spacer(Modifier.width(8.dp))
            }
            PianoKeyButton(
                content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
                label = "KEMBALI",
                onClick = onBack
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.Radio,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = RadioPalette.BrassHighlight
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        stringResource(R.string.radio_title),
                        color = RadioPalette.DialScaleText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.sp
                    )
                }
                // The station count is passed as the format argument, so with 12 stations the
                // formatted resource receives 12.
                Text(
                    stringResource(R.string.radio_station_count, stationCount),
                    color = RadioPalette.BrassHighlight.copy(alpha = 0.8f),
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.5.sp
                )
            }
        }
        if (showTvBadge) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = RadioPalette.WalnutMid,
                border = BorderStroke(1.dp, RadioPalette.BrassMuted)
            ) {
                // The badge is clickable only when onMenu is non-null, so without a menu callback
                // tapping it does nothing. The safe call still guards the invoke.
                Text(
                    text = "TV",
                    modifier = Modifier
                        .clickable(enabled = onMenu != null) { onMenu?.invoke() }
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = RadioPalette.BrassHighlight,
                    fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
}

// =====================================================================
// ── MobilePresetCarousel ─────────────────────────────────────────────
// =====================================================================

/*
 * Shows a radio tuner screen driven entirely by the state flows of a RadioViewModel: each flow is
 * collected into Compose state, and user actions (dial drags, transport buttons, category chips,
 * preset picks, media and menu keys) go back as calls on the same view model. The dial position is
 * kept in a local Animatable that eases toward the view model's tuning frequency, except while a
 * drag is in progress, when the drag writes it directly. The dial position also drives a haptic
 * tick each time it comes near a station. The layout switches on orientation between a fixed-width
 * preset panel beside the cabinet and a single scrolling column, while the screen stays awake and
 * requests focus on entry.
 */
/**
 * VintageRadioScreen - radio screen with a scrolling cabinet and preset carousel in portrait,
 * and the cabinet beside a preset panel in landscape.
 * @param viewModel RadioViewModel, taken from the ViewModelStoreOwner by default
 * @param onBackClick Callback for back button
 * @param onOpenDrawer Callback for the menu key, or null when there is no drawer
 */
@Composable
fun VintageRadioScreen(
    viewModel: RadioViewModel = viewModel(),
    onBackClick: () -> Unit = {},
    useWideLayout: Boolean = false,
    onOpenDrawer: (() -> Unit)? = null
) {
    // Read from the current configuration, so rotating the device recomposes and switches between
    // the two layout branches.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val context = LocalContext.current
    // Keyed on context and useWideLayout, so isTablet is only evaluated again when one of them
    // changes; here the result only affects the drawer inset.
    val forceWide = remember(context, useWideLayout) { useWideLayout || isTablet(context) }

    // Each flow becomes Compose state, so any emission recomposes the parts of the screen that
    // read it.
    val tuningFrequency by viewModel.tuningFrequency.collectAsState()
    val tuningStatus by viewModel.tuningStatus.collectAsState()
    val currentStation by viewModel.currentStation.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    val isBuffering by viewModel.isBuffering.collectAsState()
    val spectrumData by viewModel.spectrumData.collectAsState()
    val nowPlaying by viewModel.nowPlaying.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val selectedCategoryId by viewModel.selectedCategoryId.collectAsState()
    val filteredStations by viewModel.filteredStations.collectAsState()
    // The full station list feeds the haptic proximity check and the header count, while
    // filteredStations feeds only the preset lists.
    val stations by viewModel.stations.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    val volumeFraction by viewModel.volume.collectAsState()

    // Coroutines launched here are cancelled when the screen leaves composition; the drag
    // callbacks need it because Animatable.snapTo is a suspend function.
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val view = LocalView.current

    // Extra start padding that leaves room for the drawer in the wide landscape layout
    val drawerInset = if (isLandscape && forceWide && onOpenDrawer != null) 88.dp else 0.dp

    // Animatable for feedback dial (manual drag)
    val animFrequency = remember { Animatable(tuningFrequency) }

    // Shared between the drag callbacks, which set and clear it, and the sync effect below, which
    // skips animating while it is true so that it does not pull the needle away from the finger.
    val isDraggingKnob = remember { mutableStateOf(false) }

    // Sync animFrequency with tuningFrequency when not manually dragging
    LaunchedEffect(tuningFrequency) {
        // The 0.01 tolerance skips a redundant animation when the dial already sits at the new
        // value, as after a drag that reported that same frequency.
        if (!isDraggingKnob.value && abs(animFrequency.value - tuningFrequency) > 0.01f) {
            // If tuningFrequency changes again mid-animation, the effect restarts and this
            // animateTo continues from the current dial value; for example, going from 98.0 to
            // 101.3 after nextStation eases over 350 ms.
            animFrequency.animateTo(
                targetValue = tuningFrequency,
                animationSpec = tween(350, easing = FastOutSlowInEasing)
            )
        }
    }

    // Keep track of ticked station to avoid haptic overlaps
    val lastTickedStationId = remember { mutableStateOf<String?>(null) }

    // Haptic tick effect when crossing a station boundary
    val dialFrequency = animFrequency.value
    // Recomputed whenever the dial value changes and picks the first station within 0.15 MHz; a
    // dial at 101.2 matches a station at 101.3 because the distance of 0.1 is within the window.
    val nearbyStation: RadioStation? = remember(dialFrequency, stations) {
        stations.firstOrNull { abs(it.frequencyMhz - dialFrequency) <= 0.15f }
    }
    // Keyed on the station id, so it runs only when the nearby station changes identity, including
    // to null, rather than on every dial frame.
    LaunchedEffect(nearbyStation?.id) {
        // Ticks once on entering a station's window; moving straight from one station's window
        // into another's ticks again because the id differs.
        if (nearbyStation != null && nearbyStation.id != lastTickedStationId.value) {
            lastTickedStationId.value = nearbyStation.id
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        } else if (nearbyStation == null) {
            // Clearing the remembered id on leaving a window lets the same station tick again when
            // the dial returns to it.
            lastTickedStationId.value = null
        }
    }

    // Runs once on first composition; the requester is handed to VintageWalnutCabinet, and key
    // events not consumed inside this Box bubble up to the onKeyEvent handler below.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // findHostActivity may return null, in which case the keep-awake flag is neither set nor
    // cleared.
    val activity: Activity? = remember(context) { context.findHostActivity() }
    // Keyed on Unit, so the flag is added once on entering the screen and cleared in onDispose
    // when the screen leaves composition.
    DisposableEffect(Unit) {
        // Keep the screen awake while the radio screen is shown
        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Base background: radial gradient from the palette; media and menu keys are handled here
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(
                        RadioPalette.PageBgCenter,
                        RadioPalette.PageBgMid,
                        RadioPalette.PageBgEdge
                    ),
                    radius = 1600f
                )
            )
            .onKeyEvent { keyEvent ->
                var handled = false
                // Acting only on KeyDown makes each press fire once instead of also firing on the
                // matching KeyUp.
                if (keyEvent.type == KeyEventType.KeyDown) {
                    when (keyEvent.nativeKeyEvent.keyCode) {
                        KeyEvent.KEYCODE_MENU -> {
                            // Without a drawer callback, MENU stays unhandled and keeps
                            // propagating to other handlers.
                            if (onOpenDrawer != null) {
                                onOpenDrawer()
                                handled = true
                            }
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            viewModel.togglePlayPause()
                            handled = true
                        }
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            viewModel.nextStation()
                            handled = true
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            viewModel.prevStation()
                            handled = true
                        }
                        // Dedicated PLAY and PAUSE keys both toggle, so each one flips the current
                        // playing state rather than forcing it.
                        KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            viewModel.togglePlayPause()
                            handled = true
                        }
                    }
                }
                // Returning false for every other key, such as back or D-pad keys, leaves them to
                // other handlers.
                handled
            }
    ) {
        // Start padding adds the drawer inset to the base padding; in a wide landscape layout with
        // a drawer it is 20 + 88 = 108 dp, against 20 dp at the end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = (if (isLandscape) 20.dp else 12.dp) + drawerInset,
                    top = 6.dp,
                    end = if (isLandscape) 20.dp else 12.dp,
                    bottom = 6.dp
                )
        ) {
            // The header receives the size of the full station list, not the filtered one,
            // together with useWideLayout rather than forceWide.
            RetroHeader(onBackClick, stations.size, useWideLayout, onOpenDrawer)
            Spacer(modifier = Modifier.height(4.dp))

            // The branch depends only on orientation; a tablet in portrait still gets the
            // scrolling column.
            if (isLandscape) {
                // Landscape: cabinet and VU meter on the left, preset panel on the right
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The preset panel has a fixed width, so this weighted column, the only
                    // weighted child of the Row, takes the whole remaining width after the 16 dp
                    // spacing.
                    Column(
                        modifier = Modifier
                            .weight(1.5f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The cabinet gets animFrequency.value rather than tuningFrequency, so its
                        // needle shows the animated position; volume is passed as a lambda that
                        // returns the latest collected value whenever the cabinet calls it.
                        VintageWalnutCabinet(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            currentStation,
                            tuningStatus,
                            animFrequency.value,
                            isPlaying,
                            isBuffering,
                            nowPlaying,
                            errorMessage,
                            { delta ->
                                // The knob and the D-pad report a step in MHz; the dial moves from the model's frequency.
                                val frequency = (viewModel.tuningFrequency.value + delta).coerceIn(87.5f, 108.0f)
                                isDraggingKnob.value = true
                                // snapTo moves the dial without easing and cancels any animateTo
                                // started by the sync effect; the view model is then told the new
                                // frequency, which is what changes tuningFrequency.
                                scope.launch { animFrequency.snapTo(frequency) }
                                viewModel.setTuningFrequency(frequency)
                            },
                            { isDraggingKnob.value = false },
                            { viewModel.prevStation() },
                            { viewModel.nextStation() },
                            { viewModel.togglePlayPause() },
                            { volumeFraction },
                            { viewModel.setVolume(it) },
                            focusRequester
                        )
                        // The cabinet is weighted and takes the remaining column height, while the
                        // meter keeps a fixed 46 dp at the bottom.
                        AmberSegmentedVuMeter(
                            spectrumData,
                            isPlaying,
                            Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                        )
                    }

                    // clip comes before background so the fill takes the rounded shape, and the
                    // border is drawn with the same shape on top of it.
                    Column(
                        modifier = Modifier
                            .width(310.dp)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(8.dp))
                            .background(RadioPalette.WalnutDeep)
                            .border(1.2.dp, RadioPalette.BrassTrim, RoundedCornerShape(8.dp))
                            .padding(10.dp)
                    ) {
                        Text(
                            text = "PRESET GELOMBANG",
                            modifier = Modifier.padding(bottom = 6.dp),
                            color = RadioPalette.BrassHighlight,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 1.sp
                        )
                        // The category chips scroll horizontally within the panel's 310 dp width.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // A chip shows as selected when its id equals the selected id;
                            // clicking it asks the view model to change the selection, which is
                            // expected to update filteredStations for the list below.
                            items(categories) { category ->
                                FilterChip(
                                    selected = category.id == selectedCategoryId,
                                    onClick = { viewModel.selectCategory(category.id) },
                                    label = { Text(category.name) }
                                )
                            }
                        }

                        // TV Mechanical Presets list
                        TvMechanicalPresetsList(
                            filteredStations,
                            currentStation,
                            { viewModel.selectStation(it) }
                        )
                    }
                }
            } else {
                // Portrait: scrolling column with cabinet, VU meter, categories and preset carousel
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Inside the vertically scrolling column the available height is unbounded, so
                    // the cabinet gets a fixed 430 dp instead of the weight used in landscape.
                    VintageWalnutCabinet(
                        Modifier
                            .fillMaxWidth()
                            .height(430.dp),
                        currentStation,
                        tuningStatus,
                        animFrequency.value,
                        isPlaying,
                        isBuffering,
                        nowPlaying,
                        errorMessage,
                        { delta ->
                            // The knob and the D-pad report a step in MHz; the dial moves from the model's frequency.
                            val frequency = (viewModel.tuningFrequency.value + delta).coerceIn(87.5f, 108.0f)
                            isDraggingKnob.value = true
                            // Same drag handling as in landscape: the dial snaps to the finger
                            // position, and the sync effect stays idle until the end-drag callback
                            // clears the flag.
                            scope.launch { animFrequency.snapTo(frequency) }
                            viewModel.setTuningFrequency(frequency)
                        },
                        { isDraggingKnob.value = false },
                        { viewModel.prevStation() },
                        { viewModel.nextStation() },
                        { viewModel.togglePlayPause() },
                        { volumeFraction },
                        { viewModel.setVolume(it) },
                        focusRequester
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Slightly shorter than the landscape meter (44 dp against 46 dp) and
                    // separated from the cabinet by explicit spacers, since this column has no
                    // spacedBy arrangement.
                    AmberSegmentedVuMeter(
                        spectrumData,
                        isPlaying,
                        Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // contentPadding insets the first and last chips by 2 dp without shrinking the
                    // scrollable area.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        items(categories) { category ->
                            FilterChip(
                                selected = category.id == selectedCategoryId,
                                onClick = { viewModel.selectCategory(category.id) },
                                label = { Text(category.name) }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "PRESET STASIUN (URUT FREKUENSI)",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = RadioPalette.BrassHighlight,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.sp
                    )
                    // Receives the same filtered list, current station and preset callback as the
                    // landscape TvMechanicalPresetsList, so both layouts select stations the same
                    // way.
                    MobilePresetCarousel(
                        filteredStations,
                        currentStation,
                        { viewModel.selectStation(it) }
                    )
                }
            }
        }
    }
}
