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
package com.zenritec.app.screens.activities.radio

import android.app.Activity
import android.content.res.Configuration
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenritec.app.models.radio.RadioStation
import com.zenritec.app.util.isTablet
import com.zenritec.app.viewmodels.radio.RadioViewModel
import kotlin.math.abs
import kotlinx.coroutines.launch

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
    val nearbyStation: RadioStation? = remember(dialFrequency) {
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
    val activity: Activity? = remember(context) { findHostActivity(context) }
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
                        RadioPalette.pageBgCenter,
                        RadioPalette.pageBgMid,
                        RadioPalette.pageBgEdge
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
                            { frequency ->
                                isDraggingKnob.value = true
                                // snapTo moves the dial without easing and cancels any animateTo
                                // started by the sync effect; the view model is then told the new
                                // frequency, which is what changes tuningFrequency.
                                scope.launch { animFrequency.snapTo(frequency) }
                                viewModel.onFrequencyChanged(frequency)
                            },
                            { isDraggingKnob.value = false },
                            { viewModel.prevStation() },
                            { viewModel.nextStation() },
                            { viewModel.togglePlayPause() },
                            { volumeFraction },
                            { viewModel.onVolumeChanged(it) },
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
                            .background(RadioPalette.walnutDeep)
                            .border(1.2.dp, RadioPalette.brassTrim, RoundedCornerShape(8.dp))
                            .padding(10.dp)
                    ) {
                        Text(
                            text = "PRESET GELOMBANG",
                            modifier = Modifier.padding(bottom = 6.dp),
                            color = RadioPalette.brassHighlight,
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
                            { viewModel.onPresetSelected(it) }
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
                        { frequency ->
                            isDraggingKnob.value = true
                            // Same drag handling as in landscape: the dial snaps to the finger
                            // position, and the sync effect stays idle until the end-drag callback
                            // clears the flag.
                            scope.launch { animFrequency.snapTo(frequency) }
                            viewModel.onFrequencyChanged(frequency)
                        },
                        { isDraggingKnob.value = false },
                        { viewModel.prevStation() },
                        { viewModel.nextStation() },
                        { viewModel.togglePlayPause() },
                        { volumeFraction },
                        { viewModel.onVolumeChanged(it) },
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
                        color = RadioPalette.brassHighlight,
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
                        { viewModel.onPresetSelected(it) }
                    )
                }
            }
        }
    }
}
