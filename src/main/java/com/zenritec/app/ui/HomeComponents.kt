/*
 * Builds the TV home screen from a plugin-supplied home feed. HomeScreen collects the view model's
 * flows and splits the feed into banners for the hero section and movie rows. It puts a locally
 * stored recent-played row first and passes the rows to MovieRow, which draws each one as a
 * SectionHeader with a horizontal LazyRow of MovieCards. Focus drives the layout: a flag tracks
 * whether the rows box holds focus, the hero section shows only while it does not, and an effect
 * moves focus between hero and rows when that flag flips. The source, category, provider and
 * clear-recent dialogs are each opened by a state flag in HomeScreen, and shimmer skeletons fill
 * the rows area until the feed reports loaded.
 */
package com.zenritec.app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.vibox.play.R
import com.zenritec.app.plugins.PluginManager
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem

// ── Section Header ───────────────────────────────────────────

@Composable
fun SectionHeader(
    title: String,
    items: List<MovieSubject>,
    onLoadMore: () -> Unit,
    onItemClick: (MovieSubject) -> Unit,
    onProviderClick: (MovieSubject) -> Unit,
    showNumbers: Boolean,
    focusRequester: FocusRequester,
    showClear: Boolean,
    onClear: (() -> Unit)?,
    onItemFocused: (MovieSubject) -> Unit,
) {
    // Stacks a title bar with an optional clear button above a horizontally scrolling row of cards
    // for one section.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, color = colorResource(R.color.viplay_text_primary), style = MaterialTheme.typography.titleMedium)
            // The clear button only appears for a clearable, non-empty row
            if (showClear && items.isNotEmpty() && onClear != null) {
                // onClear is known to be non-null here because of the check above, so it is passed
                // straight in as the click handler.
                Button(
                    onClick = onClear,
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(20.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = colorResource(R.color.bs_danger).copy(alpha = 0.15f),
                        focusedContainerColor = colorResource(R.color.bs_danger),
                    ),
                    scale = ButtonDefaults.scale(focusedScale = 1.05f),
                ) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The row never consumes key events in preview, so D-pad presses reach the focused
            // card and normal focus search. With clipping turned off, cards scaled up on focus can
            // draw past the row's bounds.
            LazyRow(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { clip = false }
                    .onPreviewKeyEvent { false },
                contentPadding = PaddingValues(start = 25.dp, top = 10.dp, end = 56.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Only the first card carries the passed-in focus requester, so requesting focus
                // on it lands on the leftmost item of the row.
                itemsIndexed(items) { index, movie ->
                    MovieCard(
                        movie = movie,
                        showNumbers = showNumbers,
                        modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier,
                        onClick = { onItemClick(movie) },
                        onProvider = { onProviderClick(movie) },
                        onFocused = { onItemFocused(movie) },
                    )
                    // The effect is keyed on Unit, so it runs once each time the last card enters
                    // composition. With 12 items, it fires when index 11 is composed. If that card
                    // scrolls out and back, it leaves composition and fires again. Appending items
                    // makes a new last card, which fires once more.
                    if (index == items.lastIndex) {
                        LaunchedEffect(Unit) { onLoadMore() }
                    }
                }
            }
        }
    }
}

// ── Home Screen ──────────────────────────────────────────────

@Composable
fun HomeScreen(navController: NavController, viewModel: SourceListViewModel) {
    // The flows without an initial value are read through plain collectAsState, so they must
    // already hold a current value. The others start as null, false or empty until their first
    // emission.
    val homeFeed by viewModel.homeFeed.collectAsState(initial = null)
    val isLoaded by viewModel.isLoaded.collectAsState(initial = false)
    val currentSource by viewModel.currentSource.collectAsState()
    val allSources by PluginManager.allSources.collectAsState()
    val categories by viewModel.sourceCategories.collectAsState(initial = emptyList())

    // These flags use plain remember, so they reset to closed, unselected and "all" whenever the
    // screen is recreated.
    var showSourceDialog by remember { mutableStateOf(false) }
    var showCategoryDialog by remember { mutableStateOf(false) }
    var selectedCategoryType by remember { mutableStateOf("all") }
    var selectedSubject by remember { mutableStateOf<MovieSubject?>(null) }
    var showClearRecentDialog by remember { mutableStateOf(false) }
    var showHero by remember { mutableStateOf(false) }
    var focusedItem by remember { mutableStateOf<MovieSubject?>(null) }
    // The lambda is remembered so every recomposition passes the same instance down through
    // MovieRow to every card.
    val onItemFocused: (MovieSubject) -> Unit = remember { { focusedItem = it } }
    val homeState = remember { HomeState() }
    val ctx = LocalContext.current
    var recentMovies by remember { mutableStateOf<List<MovieSubject>>(emptyList()) }

    // The feed is requested only on first composition and only if it is not loaded yet, so
    // returning to the screen reuses what the view model already holds.
    LaunchedEffect(Unit) {
        if (!isLoaded) viewModel.loadHomeFeed()
    }

    // The recent list is reread from local storage whenever the load state or the selected source
    // changes.
    LaunchedEffect(isLoaded, currentSource) {
        recentMovies = loadRecentMovies(ctx)
    }

    // Extract items safely
    val banners = feedBanners(homeFeed)

    // The rows are rebuilt only when the feed or the recent list changes. The recent row comes
    // first, then every SUBJECTS_MOVIE item in feed order. For example, a feed of [BANNER, movies
    // A, movies B] plus 3 recent movies gives [Recent, A, B]. With no recent movies it gives [A,
    // B], and a null feed with no recent movies gives an empty list.
    val rows = remember(homeFeed, recentMovies) {
        val subjects = homeFeed
            ?.data
            ?.items
            ?.filter { it.type == "SUBJECTS_MOVIE" }
            ?: emptyList()
        val result = ArrayList<OperatingItem>()
        if (recentMovies.isNotEmpty()) {
            // This title text must match the check in MovieRow, because that string comparison is
            // the only thing that turns on the clear button for this row.
            result.add(
                OperatingItem(
                    "SUBJECTS_MOVIE", "Recent Played Movie", recentMovies, null,
                    null, 0, "recent", null, null, "viplay://recent_played?type=/recent"
                )
            )
        }
        result.addAll(subjects)
        result
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 80.dp)
    ) {
        // The requesters are remembered so the hero, the rows and the focus effect below keep
        // pointing at the same focus targets across recompositions.
        val rowsFocusRequester = remember { FocusRequester() }
        val secondaryFocusRequester = remember { FocusRequester() }
        val heroFocusRequester = remember { FocusRequester() }

        // The hero section slides in and out with the showHero flag, and animateContentSize
        // smooths the column's height change as it does.
        AnimatedVisibility(
            visible = showHero,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(),
            label = "HeroTransition"
        ) {
            HeroSection(
                viewModel = viewModel,
                navController = navController,
                focusRequester = heroFocusRequester,
                banners = banners,
                isLoaded = isLoaded,
                currentSource = currentSource,
                categories = categories,
                selectedCategoryType = selectedCategoryType,
                onOpenSources = { showSourceDialog = true },
                onOpenCategories = { showCategoryDialog = true },
            )
        }

        // hasFocus is true while any descendant card is focused. Moving into the rows therefore
        // hides the hero, and moving focus out of them shows it again.
        Box(
            Modifier
                .wrapContentSize()
                .onFocusChanged { showHero = !it.hasFocus }
        ) {
            // Until the view model reports loaded, two skeleton sections take the place of the
            // rows.
            if (isLoaded) {
                MovieRow(
                    rows,
                    navController,
                    onItemFocused,
                    rowsFocusRequester,
                    { showClearRecentDialog = true },
                    { selectedSubject = it },
                )
            } else {
                Column(Modifier.padding(top = 10.dp)) {
                    SkeletonHero()
                    Spacer(Modifier.height(30.dp))
                    SkeletonHero()
                }
            }
        }

        // Each dialog below stays composed only while its flag is set, and dismissing it clears
        // that same flag.
        if (showSourceDialog) {
            Dialog(onDismissRequest = { showSourceDialog = false }) {
                SourcePickerDialog(
                    sources = allSources,
                    viewModel = viewModel,
                    currentSource = currentSource,
                    onDismiss = { showSourceDialog = false },
                )
            }
        }

        // If categories is empty, the flag can be true while nothing is shown, because both
        // conditions must hold.
        if (showCategoryDialog && categories.isNotEmpty()) {
            // Categories with a null type are dropped and repeated types collapse to one, so the
            // picker lists each type once.
            val categoryTypes = remember(categories) {
                categories.mapNotNull { it.type }.distinct()
            }
            // "all" keeps every category. Any other type matches ignoring case, so selecting
            // "movie" keeps a category typed "Movie". Categories with a null type never match a
            // specific type.
            val filteredCategories = remember(categories, selectedCategoryType) {
                if (selectedCategoryType == "all") {
                    categories
                } else {
                    categories.filter { it.type.equals(selectedCategoryType, ignoreCase = true) }
                }
            }
            Dialog(onDismissRequest = { showCategoryDialog = false }) {
                CategoryPickerDialog(
                    types = categoryTypes,
                    viewModel = viewModel,
                    allCategories = categories,
                    categories = filteredCategories,
                    navController = navController,
                    selectedType = selectedCategoryType,
                    onTypeSelected = { selectedCategoryType = it },
                    onDismiss = { showCategoryDialog = false },
                )
            }
        }

        if (selectedSubject != null) {
            // The selected subject is copied into a non-null local so the dialog content does not
            // reread the mutable state.
            val subject = selectedSubject!!
            Dialog(onDismissRequest = { selectedSubject = null }) {
                SubjectProviderDialog(
                    subject = subject,
                    context = ctx,
                    onRecentChanged = { recentMovies = it },
                    onDismiss = { selectedSubject = null },
                )
            }
        }

        // Clearing only empties the in-memory list through onCleared. Removing the stored data is
        // left to ClearRecentDialog with the context.
        if (showClearRecentDialog) {
            Dialog(onDismissRequest = { showClearRecentDialog = false }) {
                ClearRecentDialog(
                    context = ctx,
                    onCleared = { recentMovies = emptyList() },
                    onDismiss = { showClearRecentDialog = false },
                )
            }
        }

        // The top shows while the focus is out of the rows and takes it; it hides once the rows
        // take it. This flag is saveable, unlike the other flags above, so it survives recreation.
        // The first effect run with showHero false therefore never pulls focus into the rows. Only
        // later changes to false send focus to the rows.
        var initialFocusDone by rememberSaveable { mutableStateOf(false) }
        // The effect reruns on every change of showHero. It pulls focus to the hero when the hero
        // appears, and it returns focus to the rows only after a first run.
        LaunchedEffect(showHero) {
            if (showHero) {
                heroFocusRequester.requestFocus()
            } else if (initialFocusDone) {
                rowsFocusRequester.requestFocus()
            }
            initialFocusDone = true
        }
    }
}

/**
 * Keeps only BANNER items, flattens their banner lists and drops banners with no subject. A null
 * feed, data, item list or banner gives an empty contribution. For example, two BANNER items
 * holding 3 and 2 banners, one of them without a subject, give 4 banners.
 */
private fun feedBanners(homeFeed: com.zenritec.plugin.api.MovieHomeFeedResponse?) =
    homeFeed
        ?.data
        ?.items
        ?.filter { it.type == "BANNER" }
        ?.flatMap { item -> item.banner?.banners?.filter { it.subject != null } ?: emptyList() }
        ?: emptyList()

// ── Action Button ────────────────────────────────────────────

@Composable
fun ActionButton(
    navController: NavController,
) {
    // A fixed-width search button that navigates to the "movie/search" route. Focus swaps its
    // container and content colors.
    Button(
        onClick = { navController.navigate("movie/search") },
        modifier = Modifier.width(300.dp),
        tonalElevation = 10.dp,
        shape = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.colors(
            containerColor = colorResource(R.color.viplay_surface2),
            contentColor = colorResource(R.color.viplay_text_primary),
            focusedContainerColor = colorResource(R.color.viplay_text_primary),
            focusedContentColor = colorResource(R.color.viplay_background),
        ),
    ) {
        Icon(Icons.Default.Search, contentDescription = null)
    }
}

// ── Movie Row ────────────────────────────────────────────────

@Composable
fun MovieRow(
    movies: List<OperatingItem>,
    navController: NavController,
    onItemFocused: (MovieSubject) -> Unit,
    focusRequester: FocusRequester,
    onClearRecent: () -> Unit,
    onProviderClick: (MovieSubject) -> Unit,
) {
    val ctx = LocalContext.current
    // Each feed row becomes one SectionHeader, spaced 30dp apart vertically.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(30.dp)
    ) {
        itemsIndexed(movies) { index, row ->
            val isRecent = row.title == "Recent Played Movie"
            // onLoadMore is a no-op, so reaching the end of a row loads nothing more. Clicking a
            // card and clicking its provider both open the provider dialog through
            // onProviderClick. Every section gets the same focus requester, so each first card is
            // bound to it.
            SectionHeader(
                title = row.title.orEmpty(),
                items = row.subjects.orEmpty(),
                onLoadMore = {},
                onItemClick = onProviderClick,
                onProviderClick = onProviderClick,
                showNumbers = false,
                focusRequester = focusRequester,
                showClear = isRecent,
                onClear = onClearRecent,
                onItemFocused = onItemFocused,
            )
        }
    }
}

// ── Genre Emoji ──────────────────────────────────────────────

fun genreEmoji(genres: String): String {
    // The checks run top to bottom and the first substring match wins, so brand names beat genres
    // and earlier genres beat later ones. For example, "Action, Comedy" gives the action icon, and
    // a string with no keyword falls through to the default. Because these are substring tests, a
    // keyword inside a longer word also matches.
    val g = genres.lowercase()
    return when {
        "netflix" in g -> "🔴"
        "disney" in g -> "🏰"
        "hbo" in g -> "🟣"
        "prime" in g || "amazon" in g -> "📦"
        "apple" in g -> "🍏"
        "action" in g || "aksi" in g -> "💥"
        "comedy" in g || "komedi" in g -> "😂"
        "horror" in g || "horor" in g -> "👻"
        "romance" in g || "romantis" in g -> "❤️"
        "drama" in g -> "🎭"
        "sci-fi" in g || "fiksi" in g -> "🚀"
        "anime" in g || "animasi" in g || "animation" in g -> "✨"
        "thriller" in g -> "🔪"
        "adventure" in g || "petualangan" in g -> "🗺️"
        "fantasy" in g || "fantasi" in g -> "🧙"
        "documentary" in g || "dokumenter" in g -> "📹"
        "crime" in g || "kriminal" in g -> "🕵️"
        "mystery" in g || "misteri" in g -> "🔍"
        "family" in g || "keluarga" in g -> "👨‍👩‍👧"
        "history" in g || "sejarah" in g -> "📜"
        "war" in g || "perang" in g -> "⚔️"
        "music" in g || "musik" in g -> "🎵"
        else -> "🎬"
    }
}

// ── Gradient Overlay ─────────────────────────────────────────

@Composable
fun GradientOverlay(
    heightDp: Float
) {
    // The later children draw on top of the earlier ones. The solid background comes first, then
    // the shimmer, then a left-to-right fade from black to transparent at 72% width. Last, a
    // top-to-bottom fade stays transparent for the upper 48% and reaches black at the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(heightDp.dp)
            .background(colorResource(R.color.viplay_background))
    ) {
        ShimmerEffect(Modifier.fillMaxSize())
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        0f to Color.Black,
                        0.55f to Color.Black.copy(alpha = 0.5f),
                        0.72f to Color.Transparent,
                    )
                )
        )
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.48f to Color.Transparent,
                        1f to Color.Black,
                    )
                )
        )
    }
}

// ── Shimmer ──────────────────────────────────────────────────

@Composable
fun ShimmerEffect(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(0.dp)
) {
    // The infinite transition restarts from the start value after each cycle, so the highlight
    // always sweeps one way.
    val transition = rememberInfiniteTransition(label = "shimmer")

    // translateX moves linearly from -800 to 800 px in 1100 ms, then jumps back to -800.
    val translateX by transition.animateFloat(
        initialValue = -800f,
        targetValue = 800f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 1100, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
        label = "shimmerTranslate"
    )

    // The gradient runs diagonally from (x, 0) to (x+400, 300), with its lighter middle stop
    // halfway along. At the start of a cycle the band lies at x from -800 to -400, left of a box
    // that starts at 0. At the end it lies at 800 to 1200, past a box narrower than 800 px.
    // Outside the band the edge color extends, because the gradient's default tile mode is clamp.
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.viplay_surface),
            colorResource(R.color.viplay_surface2),
            colorResource(R.color.viplay_surface)
        ),
        start = Offset(translateX, 0f),
        end = Offset(translateX + 400f, 300f)
    )

    Box(
        modifier = modifier
            .clip(shape)
            .background(brush)
    )
}

// ── Skeletons ────────────────────────────────────────────────

@Composable
fun SkeletonHome() {
    // A 195dp-wide placeholder shaped like a poster card, with a 230dp image area and two text
    // lines below it.
    Column(
        modifier = Modifier.width(195.dp)
    ) {
        // The image box clips and fills with the surface color behind its shimmer, so its rounded
        // corners stay visible.
        Box(
            Modifier
                .width(195.dp)
                .height(230.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.viplay_surface))
        ) {
            ShimmerEffect(Modifier.fillMaxSize())
        }

        Spacer(Modifier.height(14.dp))

        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .height(22.dp)
        )

        Spacer(Modifier.height(8.dp))

        ShimmerEffect(
            modifier = Modifier
                .width(120.dp)
                .height(16.dp)
        )
    }
}

/**
 * A placeholder section shaped like SectionHeader, with a title and button bar above three
 * skeleton cards in a horizontal row.
 */
@Composable
fun SkeletonHero() {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShimmerEffect(
                modifier = Modifier
                    .width(240.dp)
                    .height(36.dp)
            )
            ShimmerEffect(
                modifier = Modifier
                    .width(110.dp)
                    .height(28.dp)
            )
        }

        // Three placeholder cards are laid out 28dp apart, indented 40dp on the left.
        LazyRow(
            modifier = Modifier.padding(start = 40.dp),
            contentPadding = PaddingValues(end = 56.dp),
            horizontalArrangement = Arrangement.spacedBy(28.dp)
        ) {
            items(3) {
                SkeletonHome()
            }
        }
    }
}
