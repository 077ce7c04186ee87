/*
 * Provides TV-focused Compose pieces for browsing and searching channels: focusable channel cards,
 * a program-details strip with schedule timing and progress, square key buttons, a search bar,
 * shimmer placeholders and a search screen. SearchScreen drives the flow. It collects suggestions,
 * channels and loading state from SearchViewModel and shows each suggestion as a KeyButton.
 * Clicking one sets the query, which launches a search. The right side shows ShimmerList while
 * isSearching is true, and otherwise lists the view model's channels as ProgramDetails strips.
 * KeyButton is the shared clickable key used by CategoryList, SearchBar and SearchScreen. Focus is
 * steered with FocusRequester objects, and every requestFocus call is wrapped in runCatching.
 */
package com.zenritec.app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.EpgProgram
import java.util.concurrent.TimeUnit

/**
 * Groups the composables as members of a singleton object, so callers reach them as
 * ChannelComposables.ChannelCard, ChannelComposables.KeyButton and so on.
 */
object ChannelComposables {
    /**
     * A fixed 160×130 dp clickable card that shows only the channel name. A click goes to
     * onChannelClick. Gaining focus reports the channel through the optional onSelect, so a caller
     * can react to focus moving across cards without any click.
     */
    @Composable
    fun ChannelCard(
        channel: ChannelByCategory,
        index: Int,
        modifier: Modifier = Modifier,
        onSelect: ((ChannelByCategory) -> Unit)?,
        onChannelClick: (ChannelByCategory) -> Unit,
    ) {
        // Local copy of the Surface's focus state; it is written only from onFocusChanged below
        // and read only to pick the name's font weight.
        var isFocused by remember { mutableStateOf(false) }
        Box {
            Surface(
                onClick = { onChannelClick(channel) },
                modifier = modifier
                    .onFocusChanged { state ->
                        isFocused = state.isFocused
                        // onFocusChanged fires on any focus change, including losing focus, so
                        // selection is reported only on the transition into focus; a null onSelect
                        // makes this a no-op.
                        if (state.isFocused) onSelect?.invoke(channel)
                    }
                    .width(160.dp)
                    .height(130.dp),
                tonalElevation = 10.dp,
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = colorResource(R.color.viplay_surface),
                    focusedContainerColor = colorResource(R.color.viplay_surface2),
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
                border = ClickableSurfaceDefaults.border(
                    border = Border(
                        BorderStroke(1.dp, colorResource(R.color.viplay_border)),
                        shape = RoundedCornerShape(8.dp),
                    ),
                    focusedBorder = Border(
                        BorderStroke(2.5.dp, Color.White),
                        shape = RoundedCornerShape(8.dp),
                    ),
                ),
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Bold only while focused, matching the focused container color, the 1.06
                    // scale and the 2.5 dp white border set on the Surface above.
                    Text(channel.name, fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
    }

    /**
     * An 86 dp tall strip with a channel logo, name and premium badge. With a program, it adds the
     * title, an HH:mm time range, remaining minutes, a progress bar and a one-line description.
     * With a null program, an italic notice takes the place of all program fields. Every
     * time-based value comes from one captured clock reading.
     */
    @Composable
    fun ProgramDetails(
        category: ChannelByCategory,
        program: EpgProgram?,
        modifier: Modifier,
    ) {
        // Wall-clock time is remembered at first composition and not refreshed, so progress and
        // remaining minutes describe that instant for as long as this composable stays in
        // composition.
        val now = remember { System.currentTimeMillis() }
        // Created once per composition instance instead of on every recomposition; it uses the
        // device locale and a 24-hour HH:mm pattern.
        val formatter = remember {
            java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
        }
        // Timestamps go straight into java.util.Date, so they are epoch milliseconds. The range
        // appears only when both are positive. For example, a stopTime of 0 or a null program
        // yields null, and the time text is hidden.
        val timeText = program?.let {
            if (it.startTime > 0L && it.stopTime > 0L) {
                "${formatter.format(java.util.Date(it.startTime))} - ${formatter.format(java.util.Date(it.stopTime))}"
            } else null
        }
        // Progress is elapsed time over duration, clamped to 0..1, so a program that has not
        // started gives 0 and a finished one gives 1. For example, start 10:00, stop 11:00 and now
        // 10:15 gives 15/60 = 0.25. A zero or negative duration gives 0 and skips the division.
        val progress = program?.let {
            if (it.stopTime > it.startTime) {
                ((now - it.startTime).toFloat() / (it.stopTime - it.startTime)).coerceIn(0f, 1f)
            } else 0f
        } ?: 0f
        // toMinutes floors the result. 90 000 ms left gives 1 and 59 000 ms left gives 0. Once
        // stopTime has passed, the value is null.
        val remainingMinutes = program?.let {
            val remaining = it.stopTime - now
            if (remaining > 0L) TimeUnit.MILLISECONDS.toMinutes(remaining) else null
        }

        // Background and border come before padding in the chain, so the 14/6 dp padding sits
        // inside the rounded frame.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(86.dp)
                .background(colorResource(R.color.viplay_surface), RoundedCornerShape(10.dp))
                .border(1.dp, colorResource(R.color.viplay_border), RoundedCornerShape(10.dp))
                .padding(horizontal = 14.dp, vertical = 6.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 74×58 dp logo frame; the 5 dp padding insets the fitted image from the
                // frame's edges.
                Box(
                    modifier = Modifier
                        .size(74.dp, 58.dp)
                        .background(colorResource(R.color.viplay_surface2), RoundedCornerShape(8.dp))
                        .padding(5.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Requests the channel image at its original size with hardware bitmaps
                    // allowed, sending a browser-style User-Agent header; the app logo drawable is
                    // the placeholder while the image loads.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(category.image)
                            .size(Size.ORIGINAL)
                            .allowHardware(true)
                            .addHeader(
                                "User-Agent",
                                "Mozilla/5.0 (Linux; Android 10; SM-T860) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
                            )
                            .build(),
                        contentDescription = category.name,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.ic_app_new_logo),
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(modifier = Modifier.width(14.dp))
                // weight(1f) gives the text column all the width left after the logo frame and the
                // 14 dp spacer.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            category.name,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Compared with true, so both a null and a false premium value leave the
                        // badge out.
                        if (category.premium == true) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Icon(
                                painter = painterResource(R.drawable.baseline_workspace_premium_24),
                                contentDescription = "Premium",
                                modifier = Modifier.size(16.dp),
                                tint = Color(0xFFFFD700),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    // Smart cast: inside this branch program is non-null, so title and description
                    // are read without null checks.
                    if (program != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f, fill = false) lets a long title shrink and ellipsize to
                            // make room for the time text, yet keeps a short title at its natural
                            // width so the time follows right after it.
                            Text(
                                text = program.title,
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(R.color.bs_primary),
                                fontSize = 13.5.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The remaining-minutes suffix is nested under timeText. A program
                            // with a positive stopTime in the future but a startTime of 0
                            // therefore shows neither the range nor the suffix.
                            if (timeText != null) {
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = timeText,
                                    color = Color(0xFFB0BCCC),
                                    fontSize = 11.5.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                                // Hides the suffix when less than a minute remains, because the
                                // floored value is then 0.
                                if (remainingMinutes != null && remainingMinutes > 0) {
                                    Text(
                                        text = " • sisa ${remainingMinutes}m",
                                        color = Color(0xFF7E8B9B),
                                        fontSize = 11.sp,
                                    )
                                }
                            }
                        }
                        // Mini Progress Bar
                        Spacer(modifier = Modifier.height(3.dp))
                        // A fixed 180 dp track. The inner bar's fillMaxWidth(progress) sets the
                        // filled share, so a progress of 0.25 fills 45 dp and a progress of 0
                        // leaves only the faint track.
                        Box(
                            modifier = Modifier
                                .width(180.dp)
                                .height(3.dp)
                                .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(2.dp))
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progress)
                                    .fillMaxHeight()
                                    .background(colorResource(R.color.bs_primary), RoundedCornerShape(2.dp))
                            )
                        }
                        // Deskripsi singkat (jika ada)
                        if (!program.description.isBlank()) {
                            Spacer(modifier = Modifier.height(3.dp))
                            // Shown only when the description has non-whitespace text, and kept to
                            // one ellipsized line so the strip stays within its fixed height.
                            Text(
                                text = program.description,
                                color = Color(0xFF94A3B8),
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    } else {
                        // Null program: a fixed italic notice replaces the title, time, progress
                        // bar and description.
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = "Tidak ada info jadwal acara (EPG)",
                            color = Color(0xFF6B788E),
                            fontSize = 12.sp,
                            fontStyle = FontStyle.Italic,
                        )
                    }
                }
            }
        }
    }

    /**
     * Lays out one 44 dp KeyButton per string in a single centered row with 4 dp gaps. Each button
     * passes its own string back to onClick, so duplicate strings give separate buttons that
     * report the same value.
     */
    @Composable
    fun CategoryList(list: List<String>, onClick: (String) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        ) {
            for (item in list) {
                KeyButton(
                    item,
                    onClick = { onClick(item) },
                    modifier = Modifier.size(44.dp)
                )
            }
        }
    }

    /**
     * Search screen with suggestion buttons in a left column and results on the right. Picking a
     * suggestion sets query, and the query effect runs viewModel.search. Results come from
     * viewModel.channels and are shown without program data.
     */
    @Composable
    fun SearchScreen(
        viewModel: SearchViewModel,
        MiniYoutubeViewModel: MiniYoutubeViewModel,
        loadingOverlay: LoadingOverlay,
        navController: NavController,
    ) {
        val ctx = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Switches the right side between the shimmer placeholder and the results list; set by the
        // query effect and by suggestion clicks.
        var isSearching by remember { mutableStateOf(false) }
        var query by remember { mutableStateOf("") }
        val suggestions by viewModel.suggestions.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        var selectedSuggestion by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        var showResults by remember { mutableStateOf(false) }
        val channels by viewModel.channels.collectAsState()
        val searchFinished by viewModel.searchFinished.collectAsState()
        val programs by viewModel.programs.collectAsState()
        var selectedChannel by remember { mutableStateOf<String?>(null) }

        // Keyed on Unit, so suggestions are requested once when the screen enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadSuggestions()
        }
        // Runs whenever isLoading changes, and moves focus to the first suggestion once loading is
        // false. runCatching absorbs the IllegalStateException that requestFocus throws when no
        // suggestion is composed yet, for example when the list is empty.
        LaunchedEffect(isLoading) {
            if (!isLoading) runCatching { focusRequester.requestFocus() }
        }
        // Picks the first suggestion only while nothing is selected, so later list updates keep an
        // existing choice. It does not set query, so it starts no search.
        LaunchedEffect(suggestions) {
            if (selectedSuggestion.isEmpty() && suggestions.isNotEmpty()) {
                selectedSuggestion = suggestions.first()
            }
        }
        // An empty selection maps to null, so selectedChannel is either null or a real suggestion
        // string.
        LaunchedEffect(selectedSuggestion) {
            selectedChannel = selectedSuggestion.ifEmpty { null }
        }
        LaunchedEffect(searchFinished) {
            if (searchFinished) showResults = true
        }
        // LaunchedEffect restarts on each new query value and cancels the previous run. Blank
        // queries start no search. isSearching wraps the viewModel.search call, so the shimmer
        // shows for as long as that call runs inside the effect.
        LaunchedEffect(query) {
            if (query.isNotBlank()) {
                isSearching = true
                viewModel.search(query)
                isSearching = false
            }
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 80.dp)
        ) {
            LazyColumn(
                modifier = Modifier
                    .width(200.dp)
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Only the first suggestion carries focusRequester, the target of the focus
                // request after loading. Clicking the same suggestion twice sets query to an equal
                // string, so the query effect does not restart and no new search runs.
                itemsIndexed(suggestions) { index, suggestion ->
                    KeyButton(
                        suggestion,
                        onClick = {
                            selectedSuggestion = suggestion
                            query = suggestion
                            isSearching = false
                        },
                        modifier = if (index == 0) {
                            Modifier.fillMaxWidth().focusRequester(focusRequester)
                        } else {
                            Modifier.fillMaxWidth()
                        }
                    )
                }
            }
            // contentKey returns the boolean itself, so each flip of isSearching swaps and
            // animates the whole content instead of updating it in place.
            AnimatedContent(
                targetState = isSearching,
                modifier = Modifier.fillMaxWidth(),
                label = "LabelStateIsSearching",
                contentKey = { it },
            ) { searching ->
                if (searching) {
                    // A single shimmer bar stands in for the results while a search is running.
                    ShimmerList()
                } else {
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Every result passes program = null, so each row shows the channel's logo
                        // and name with the no-schedule notice.
                        items(channels) { channel ->
                            ProgramDetails(category = channel, program = null, modifier = Modifier)
                        }
                    }
                }
            }
        }
    }

    /**
     * A read-only search field with hoisted text: it never stores the query, and only asks the
     * caller to change it through onQueryChange. The clear button sends an empty string and the
     * backspace key drops one character. A column of backspace and OK keys animates in only while
     * active is true.
     */
    @Composable
    fun SearchBar(
        query: String,
        onQueryChange: (String) -> Unit,
        onSubmitQuery: () -> Unit,
        onVoiceSearch: () -> Unit,
        active: Boolean,
    ) {
        var showKeyboard by remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        // Re-created whenever query changes so the lambda works on the current text. For example,
        // 'news' becomes 'new', and an empty query stays empty because dropLast(1) on '' returns
        // ''.
        val onBackspace = remember(query) { { onQueryChange(query.dropLast(1)) } }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 16.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(Color(0xFF1E222B), RoundedCornerShape(12.dp))
                        .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(12.dp))
                        .padding(horizontal = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "Search",
                        modifier = Modifier.size(24.dp),
                        tint = Color.LightGray,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Shows hint text in gray while the query is empty; the field is display-only,
                    // so typing reaches the query only through the caller.
                    Text(
                        text = if (query.isEmpty()) "Search movies, series, channels..." else query,
                        modifier = Modifier.weight(1f),
                        color = if (query.isEmpty()) Color.Gray else Color.White,
                        fontSize = 17.sp,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The clear button and its 4 dp spacer exist only while there is text to
                    // clear.
                    if (query.isNotEmpty()) {
                        IconButton(
                            onClick = remember { { onQueryChange("") } },
                            modifier = Modifier.size(36.dp),
                            colors = IconButtonDefaults.colors(
                                containerColor = Color.Transparent,
                                contentColor = Color.LightGray,
                                focusedContainerColor = Color.White,
                                focusedContentColor = Color.Black,
                            ),
                        ) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // Voice input is delegated entirely to the caller through onVoiceSearch; the
                    // bar changes nothing itself.
                    IconButton(
                        onClick = onVoiceSearch,
                        modifier = Modifier.size(38.dp),
                        colors = IconButtonDefaults.colors(
                            containerColor = Color(0x33FFFFFF),
                            contentColor = Color.White,
                            focusedContainerColor = Color.White,
                            focusedContentColor = Color.Black,
                        ),
                    ) {
                        Icon(Icons.Filled.Mic, contentDescription = null)
                    }
                }
            }
            // The key column fades over 150 ms while expanding from, or shrinking toward, the end
            // edge over 180 ms, and it is composed only while active is true.
            AnimatedVisibility(
                visible = active,
                enter = fadeIn(tween(150)) + expandHorizontally(tween(180), expandFrom = Alignment.End),
                exit = fadeOut(tween(150)) + shrinkHorizontally(tween(180), shrinkTowards = Alignment.End),
            ) {
                // The focus requester lives on this column, so it is attached only while the
                // column is visible; this is why both focus requests below are wrapped in
                // runCatching.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .focusRequester(focusRequester),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Backspace removes one character through onBackspace. OK clears showKeyboard
                    // and then calls onSubmitQuery, leaving the query text unchanged.
                    KeyButton("⌫", onClick = onBackspace, modifier = Modifier.size(44.dp))
                    KeyButton(
                        "OK",
                        onClick = {
                            showKeyboard = false
                            onSubmitQuery()
                        },
                        modifier = Modifier.size(44.dp)
                    )
                }
            }
        }
        // Runs once at first composition and again whenever showKeyboard changes. It is not gated
        // on active, so a failure while the column is absent is swallowed.
        LaunchedEffect(showKeyboard) {
            runCatching { focusRequester.requestFocus() }
        }
        // Each time active turns true, focus moves to the key column so the remote lands on the
        // keys right away.
        LaunchedEffect(active) {
            if (active) runCatching { focusRequester.requestFocus() }
        }
    }

    /**
     * The shared key: a clickable TV Surface with a centered label. When focused, it switches to a
     * white container with black text and scales by 1.15. Its size comes entirely from the
     * caller's modifier, such as 44 dp in CategoryList or full width in SearchScreen.
     */
    @Composable
    fun KeyButton(char: String, onClick: () -> Unit, modifier: Modifier) {
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF232732),
                contentColor = Color.White,
                focusedContainerColor = Color.White,
                focusedContentColor = Color.Black,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.15f),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(char, fontSize = 15.sp)
            }
        }
    }

    /**
     * A 100 dp tall block. clip comes before shimmerEffect, so whatever that modifier draws is cut
     * to the 8 dp rounded corners.
     */
    @Composable
    fun ShimmerPlaceholder() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .height(100.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmerEffect()
        )
    }

    /**
     * Draws one shimmer bar 25 dp tall at 70% of the available width, clipped to rounded corners
     * before shimmerEffect is applied; SearchScreen shows it while isSearching is true.
     */
    @Composable
    fun ShimmerList() {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .height(25.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect()
                )
            }
        }
    }
}
