/*
 * Renders a TV movie detail screen in Jetpack Compose, driven by a set of remembered state holders
 * in MovieDetailScreen. A LaunchedEffect keyed on subjectId hands those holders to
 * MovieDetailLoader. The screen then shows one of three branches: a shimmer skeleton while
 * isLoading is true, an error panel with a retry button when error is set, or the subject's
 * backdrop, metadata, action buttons and cast row once subject is non-null. Play and Episodes go
 * through startPlayback, which launches playMovie in the screen's coroutine scope. Focus is pushed
 * onto the retry or Play button after each branch is composed.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List as FilledList
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SelectedMovieSession
import com.zenritec.plugin.api.StarInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Shared left inset for the back button, the text column and the error panel. The loading skeleton
 * adds 24dp to it, so its bars start at 72dp.
 */
private val contentSpacing = 48.dp

/**
 * Builds a 90dp-wide cast card that shows only the star's name, with a blank text when the name is
 * null. The empty onClick still makes it a clickable, focusable TV Surface. D-pad focus can
 * therefore travel along the row, and the focused scale of 1.08 widens the card to about 97dp.
 */
@Composable
private fun starItem(star: StarInfo) {
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = {},
        modifier = Modifier
            .width(90.dp)
            .onFocusChanged {
                isFocused = it.isFocused
            },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = colorResource(R.color.viplay_surface2)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
    ){
        Text(star.name.orEmpty())
    }
}

/**
 * Builds a heading plus a lazily composed horizontal row of cast cards. Both are inset 48dp, so
 * the heading lines up with the first card. Items are not given keys, so cards are tracked by
 * their position in starList.
 */
@Composable
private fun staffSection(starList: List<StarInfo>, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = "Aktor & Kru",
            modifier = Modifier.padding(start = 48.dp, end = 48.dp),
            color = colorResource(R.color.viplay_text_primary),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(14.dp))
        // The horizontal contentPadding of 48dp lets the first and last cards scroll fully into
        // view instead of clipping against the screen edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            items(starList) { star ->
                starItem(star)
            }
        }
    }
}

/**
 * Builds a 40dp circular button that grows to 46dp (40 × 1.15) and gains a 2dp ring when focused.
 * Its resting fill is the surface color at half alpha, so the backdrop shows through. The caller
 * supplies the padding through modifier, and size is applied after it.
 */
@Composable
private fun pillButton(onClick: () -> Unit, modifier: Modifier) {
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier
            .size(40.dp)
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colorResource(R.color.viplay_surface).copy(alpha = 0.5f),
            focusedContainerColor = colorResource(R.color.viplay_surface2)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.15f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, colorResource(R.color.viplay_text_primary)),
                shape = CircleShape
            )
        ),
    ) {
        Text("")
    }
}

/**
 * Builds the skeleton shown while loading. The whole area is first covered with the shimmerEffect
 * modifier. A vertical gradient from transparent to the solid focusColor is drawn over it. On top,
 * bars are sized to stand in for the title, genre line, meta line, two description lines and two
 * buttons.
 */
@Composable
private fun loadingPlaceholder(focusColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .shimmerEffect()
        )
        // The gradient runs from transparent at the top, through half-alpha in the middle, to the
        // opaque focusColor at the bottom. This fades the shimmer into the screen background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, focusColor.copy(alpha = 0.5f), focusColor)
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = contentSpacing + 24.dp, top = 80.dp, end = 48.dp)
        ) {
            // Each bar is clipped before shimmerEffect is applied, so the effect is drawn inside
            // the rounded shape rather than as a full rectangle.
            Box(
                modifier = Modifier
                    .width(350.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .width(220.dp)
                    .height(18.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .width(280.dp)
                    .height(18.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Draws two 14dp description bars at 60% of the column width, each followed by an 8dp
            // gap. That trailing 8dp adds to the 24dp spacer below, giving 32dp before the button
            // bars.
            repeat(2) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Box(
                    modifier = Modifier
                        .width(130.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect()
                )
                Box(
                    modifier = Modifier
                        .width(130.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect()
                )
            }
        }
    }
}

/**
 * Builds a centered panel with a fixed heading, the given message and a retry surface. The panel
 * is shifted right by contentSpacing so it sits in line with the detail layout. onRetry is passed
 * straight through as the click handler.
 */
@Composable
private fun errorState(errorMessage: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = contentSpacing),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Gagal Memuat Data",
                color = colorResource(R.color.viplay_text_primary),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(horizontal = 48.dp),
                color = colorResource(R.color.viplay_text_secondary),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // The requester is remembered so that the same instance stays attached to the retry
            // surface across recompositions. Otherwise requestFocus would target an object no node
            // holds.
            val focusRequester = remember { FocusRequester() }
            Surface(
                onClick = onRetry,
                modifier = Modifier.focusRequester(focusRequester),
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = colorResource(R.color.bs_primary),
                    focusedContainerColor = colorResource(R.color.viplay_text_primary),
                ),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(
                            width = 2.dp,
                            color = colorResource(R.color.viplay_text_primary)
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                ),
            ) {
                Text("Coba Lagi")
            }
            // Move focus to the retry button once it is shown
            LaunchedEffect(Unit) {
                // The effect runs after the composition that attached the focusRequester modifier,
                // so the request finds the retry surface. Keying on Unit means it fires once each
                // time the panel enters composition.
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Builds one meta entry, with the label at 14sp in the default color followed by the value in
 * semi-bold focusColor, 4dp apart and vertically centered.
 */
@Composable
private fun metaItem(label: String, value: String, focusColor: Color) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            fontSize = 14.sp
        )
        Text(
            text = value,
            color = focusColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Builds a rounded action button with an icon and label. A primary button switches from the
 * bs_primary fill to the text-primary fill when focused. A non-primary button keeps
 * viplay_surface2 in both states, so its focus shows only through the 1.08 scale and the 2dp
 * border.
 */
@Composable
private fun iconTextButton(
    label: String,
    icon: ImageVector,
    primary: Boolean,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    // The modifier is built step by step because focusRequester() needs a non-null requester. Only
    // the Play button passes one; Trailer and Episodes leave it null.
    var modifier: Modifier = Modifier
    if (focusRequester != null) {
        modifier = modifier.focusRequester(focusRequester)
    }
    Surface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (primary) colorResource(R.color.bs_primary) else colorResource(
                R.color.viplay_surface2
            ),
            focusedContainerColor = if (primary) colorResource(R.color.viplay_text_primary) else colorResource(
                R.color.viplay_surface2
            )
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(
                    width = 2.dp,
                    color = colorResource(R.color.viplay_text_primary)
                ),
                shape = RoundedCornerShape(8.dp)
            )
        ),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = icon, contentDescription = null)
            Text(label)
        }
    }
}

/**
 * Entry point for the detail route. ec is nullable and is only forwarded to startPlayback. All
 * screen state is created here with remember, so it survives recomposition but resets when the
 * screen leaves composition.
 */
@Composable
fun MovieDetailScreen(
    navController: NavController,
    subjectId: String,
    ec: ChannelRepository?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the subject to display. Rendering treats null as having nothing to show, and
    // startPlayback returns early when it is null.
    val subject = remember { mutableStateOf<MovieSubject?>(null) }
    // Starts true, so the first frame always shows the loading skeleton before any subject or
    // error exists.
    val isLoading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Season data handed to the loader and to playback. An empty list hides the Episodes button
    // even for series.
    val seasonsJson = remember { mutableStateOf(emptyList<MovieSessionData>()) }
    val seasonOptions = remember { mutableIntStateOf(0) }
    val isRetrying = remember { mutableStateOf(false) }
    // Shared between the Play button and the focus effect at the end of the content branch. It
    // must stay a single remembered instance for the request to land.
    val focusRequester = remember { FocusRequester() }
    // Used both as the screen background and as the base of every overlay gradient, so the
    // backdrop fades into the same color as the rest of the screen.
    val backdropFocusColor = colorResource(R.color.viplay_background)

    // Keyed on subjectId, so navigating to a different id cancels any running load coroutine and
    // starts a new one. The loader gets a callback that pops the back stack.
    LaunchedEffect(subjectId) {
        MovieDetailLoader(subjectId, { navController.popBackStack() }, isLoading, error, context, subject, seasonsJson, isRetrying).load()
    }
    // Routes the system back key to popBackStack, the same action as the round back button.
    BackHandler {
        navController.popBackStack()
    }

    // The onKeyEvent handler returns false, so key events are never consumed here and continue to
    // the focused children.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backdropFocusColor)
            .onKeyEvent { false }
    ) {
        // The branches are checked in order: loading wins over error, and error wins over content.
        // If all three are false with a null subject, only the background is drawn.
        if (isLoading.value) {
            loadingPlaceholder(backdropFocusColor)
        } else if (error.value != null) {
            // Retry clears the error and sets isLoading to true, which immediately swaps the panel
            // for the skeleton on the next recomposition.
            errorState(error.value!!, onRetry = {
                error.value = null
                isLoading.value = true
            })
        } else if (subject.value != null) {
            // Binds the current subject once, so every field below is read from the same object
            // during this composition.
            subject.value!!.let { safeSubject ->
                val scrollState = rememberScrollState()
                // Backdrop layers are stacked bottom to top: the cover image (skipped when the
                // cover URL is null), a vertical fade to the background color, and a horizontal
                // fade. The text column is a later sibling in the outer Box, so it draws over all
                // three.
                Box(modifier = Modifier.fillMaxSize()) {
                    val backdropResource = safeSubject.cover?.url
                    if (backdropResource != null) {
                        AsyncImage(
                            model = backdropResource,
                            contentDescription = safeSubject.title,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        backdropFocusColor.copy(alpha = 0.4f),
                                        backdropFocusColor.copy(alpha = 0.95f),
                                        backdropFocusColor
                                    )
                                )
                            )
                    )
                    // The horizontal gradient ends at x = 800 pixels. From the left edge it goes
                    // from 90% to 60% background and reaches transparent at 800px, and the last
                    // color holds beyond that. This darkens the strip under the text while leaving
                    // the right side of the image clear.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        backdropFocusColor.copy(alpha = 0.9f),
                                        backdropFocusColor.copy(alpha = 0.6f),
                                        Color.Transparent
                                    ),
                                    endX = 800f
                                )
                            )
                    )
                }
                // verticalScroll lets D-pad focus moving down to the cast row scroll the column
                // when the content is taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    pillButton(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier.padding(start = contentSpacing)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = contentSpacing, end = 48.dp)
                    ) {
                        Text(
                            text = safeSubject.title,
                            color = colorResource(R.color.viplay_text_primary),
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.headlineLarge
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Commas in the genre string become bullets without trimming. For example,
                        // "Action,Drama" shows as "Action • Drama", while "Action, Drama" gets an
                        // extra space after the bullet.
                        if (!safeSubject.genre.isNullOrEmpty()) {
                            val genreList = safeSubject.genre
                            val genreText = genreList?.replace(",", " • ")
                            Text(
                                text = genreText!!,
                                color = colorResource(R.color.viplay_text_secondary),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each meta entry appears only when its field is non-null and
                            // non-empty, so the row can range from zero items up to three entries
                            // plus the Series badge.
                            if (!safeSubject.imdbRatingValue.isNullOrEmpty()) {
                                val rating = safeSubject.imdbRatingValue!!
                                metaItem(label = "⭐", value = rating, focusColor = Color(0xFFFFD700))
                            }
                            if (!safeSubject.durasi.isNullOrEmpty()) {
                                metaItem(
                                    label = "\uD83D\uDD50",
                                    value = safeSubject.durasi.toString(),
                                    focusColor = colorResource(R.color.viplay_text_secondary)
                                )
                            }
                            if (!safeSubject.releaseDate.isNullOrEmpty()) {
                                metaItem(
                                    label = "\uD83D\uDCC5",
                                    value = safeSubject.releaseDate.toString(),
                                    focusColor = colorResource(R.color.viplay_text_secondary)
                                )
                            }

                            // Both SERIES and HOTSHORT subjects get the same "Series" badge. The
                            // same pair of types also gates the Episodes button further down.
                            if (safeSubject.subjectType == MovieType.SERIES.value || safeSubject.subjectType == MovieType.HOTSHORT.value) {
                                Box(
                                    modifier = Modifier
                                        .background(colorResource(R.color.bs_danger), RoundedCornerShape(4.dp))
                                        .padding(horizontal = 10.dp, vertical = 4.dp)
                                ) {
                                    Text(
                                        text = "Series",
                                        color = colorResource(R.color.viplay_text_primary),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))

                        // The description is capped at 600dp wide and three lines with an
                        // ellipsis, so long synopses cannot push the buttons off screen.
                        if (!safeSubject.description.isNullOrEmpty()) {
                            Text(
                                text = safeSubject.description.toString(),
                                modifier = Modifier
                                    .widthIn(max = 600.dp),
                                color = colorResource(R.color.viplay_text_secondary),
                                lineHeight = 22.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))

                        // Only Play takes the shared focusRequester, which makes it the button
                        // focused when the content appears.
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            iconTextButton(
                                label = "Play",
                                icon = Icons.Filled.PlayArrow,
                                primary = true,
                                focusRequester = focusRequester,
                                onClick = { startPlayback(ec, scope, subject, context, seasonsJson, null) }
                            )
                            iconTextButton(
                                label = "Trailer",
                                icon = Icons.Filled.Movie,
                                primary = false,
                                onClick = { openTrailer(context, subject) }
                            )

                            // Episodes needs both a series-type subject and a non-empty
                            // seasonsJson. It starts playback with a null season, the same as
                            // Play.
                            if (safeSubject.subjectType == MovieType.SERIES.value || safeSubject.subjectType == MovieType.HOTSHORT.value) {
                                if (seasonsJson.value.isNotEmpty()) {
                                    iconTextButton(
                                        label = "Episodes",
                                        icon = Icons.Filled.FilledList,
                                        primary = false,
                                        onClick = { startPlayback(ec, scope, subject, context, seasonsJson, null) }
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))

                    // The cast section is skipped entirely when staffList is null or empty,
                    // leaving just the 32dp and 60dp spacers.
                    if (!safeSubject.staffList.isNullOrEmpty()) {
                        staffSection(starList = safeSubject.staffList!!, modifier = Modifier)
                    }
                    Spacer(modifier = Modifier.height(60.dp))
                }
                // Focus the Play button whenever the shown subject changes
                LaunchedEffect(subject.value) {
                    // The Play button is composed earlier in this same branch, so its
                    // focusRequester is attached by the time this effect runs.
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * Starts playback for the current subject. It returns at once when subject is null. Otherwise it
 * calls prepare() on the repository when one was given, synchronously on the caller's thread. It
 * then launches playMovie in the composition's scope, which is cancelled when MovieDetailScreen
 * leaves composition.
 */
private fun startPlayback(
    ec: ChannelRepository?,
    scope: CoroutineScope,
    subject: MutableState<MovieSubject?>,
    context: Context,
    seasons: MutableState<List<MovieSessionData>>,
    season: SelectedMovieSession?
) {
    val safeSubject = subject.value ?: return
    val ecNotNull = ec
    if (ecNotNull != null) {
        ecNotNull.prepare()
    }
    // Each call creates new empty lists, so no server URLs or headers are shared between taps.
    // They are passed to playMovie together with the possibly null repository.
    val serverUrls = ArrayList<String>()
    val headerPairs = ArrayList<String?>()
    scope.launch {
        playMovie(context, safeSubject, season, headerPairs, serverUrls, ecNotNull, seasons)
    }
}
