/*
 * Builds a TV search screen whose query lives in local Compose state and is changed only through
 * buttons: suggestion buttons, an on-screen keyboard with a letter and a symbol layout, and
 * SPACE/CLEAR/SEARCH controls. Most edits call viewModel.search straight away. Results are read
 * back from the view model's history items, and only stream items are shown. When none are
 * present, the featured stream items are shown instead, capped at eight by SuggestionRowContent.
 * Suggestions come from the library items first, then watch-later titles, then a fixed word list.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.zenritec.app.db.miniyoutube.WatchLaterEntity
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * Collects the view model's flows as Compose state, so the screen recomposes whenever any of them
 * emits.
 */
@Composable
fun SearchContent(viewModel: HomeViewModel2, onVideoClick: (Video) -> Unit) {
    // The query is held only in this composition's remember slot, so it resets when SearchContent
    // leaves composition. The view model sees it only through search calls.
    val query = remember { mutableStateOf("") }
    // Despite the name, this state feeds the results area below, so search output has to arrive
    // through historyItemsState.
    val home = viewModel.historyItemsState.collectAsState()
    // Its items are assigned to query.value and shown with Text, so this state must hold plain
    // strings.
    val subs = viewModel.libraryItemsState.collectAsState()
    // The empty initial list is used until the flow first emits. Until then the suggestion column
    // skips the watch-later branch.
    val watchLater = viewModel.allWatchLater.collectAsState(initial = emptyList<WatchLaterEntity>())
    val loading = viewModel.loadingState.collectAsState()
    val featuredItems = viewModel.featuredItemsState.collectAsState()
    // Recomputed only when featuredItems changes. Every item that is not a StreamInfoItem is
    // dropped before wrapping in Video. The same remembered State object is handed to
    // SuggestionRowContent, which reads its value when the row content runs.
    val featured = remember { derivedStateOf { featuredItems.value.filterIsInstance<StreamInfoItem>().map(::Video) } }

    // Simple on-screen keyboard for TV
    val keys = listOf(
        listOf("A","B","C","D","E","F","G","⌫"),
        listOf("H","I","J","K","L","M","N","&123"),
        listOf("O","P","Q","R","S","T","U",""),
        listOf("V","W","X","Y","Z","-","'","")
    )
    // The symbol layout has two rows of eight keys. It keeps ⌫ in the same column as the letter
    // layout, and ABC returns to letters.
    val symbolKeys = listOf(
        listOf("1","2","3","4","5","6","7","⌫"),
        listOf("8","9","0",".","-","/","&","ABC")
    )
    // Chooses which grid the loop below draws. Being remembered, a layout switch survives
    // recomposition until ABC or &123 flips it back.
    val symbolMode = remember { mutableStateOf(false) }

    // The whole screen scrolls vertically because the search box, keyboard and result row together
    // can exceed a TV screen's height.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        // Search box
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null description marks the icon as decorative for accessibility services.
            Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.Gray)
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the pill whatever row width remains after the 20dp icon and 12dp
            // spacer.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFF303030), RoundedCornerShape(24.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // The box only displays text and is not an input field, so an empty query shows
                // the grey placeholder instead.
                if (query.value.isEmpty()) {
                    Text("Search", color = Color.Gray, style = MaterialTheme.typography.bodyLarge)
                } else {
                    Text(query.value, color = Color.White, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }

        // Weights are relative, so 0.35 and 0.45 split the width left after the 16dp spacer in a
        // 7:9 ratio between suggestions and keyboard.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)) {
            Column(modifier = Modifier.weight(0.35f)) {
                // Suggested searches (simple) - derive from currently loaded items
                val suggestions = when {
                    // The branches are checked in order, so any library item hides watch-later
                    // titles entirely. For example, ten library items give the first six as
                    // suggestions.
                    subs.value.isNotEmpty() -> subs.value.take(6)
                    watchLater.value.isNotEmpty() -> watchLater.value.take(6).map { it.title }
                    else -> listOf("trending","music","news","gaming","live")
                }
                // A suggestion replaces the whole query rather than appending to it, then searches
                // with it at once.
                suggestions.forEach { s ->
                    Button(
                        onClick = {
                            query.value = s
                            viewModel.search(s)
                        },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        shape = ButtonDefaults.shape(RoundedCornerShape(4.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                            contentColor = Color.White,
                            focusedContainerColor = Color.White,
                            focusedContentColor = Color(0xFF303030)
                        ),
                        scale = ButtonDefaults.scale(focusedScale = 1.0f)
                    ) { Text(s) }
                }
            }

            // Gap between the suggestion column and the keyboard.
            Spacer(modifier = Modifier.width(16.dp))

            // On-screen keyboard
            Column(modifier = Modifier.weight(0.45f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The grid is chosen on every recomposition, so setting symbolMode redraws the
                // keyboard in the other layout.
                for (row in if (symbolMode.value) symbolKeys else keys) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Empty labels are skipped rather than drawn as blank buttons. The last
                        // two letter rows therefore have seven keys, and their last key sits under
                        // the ⌫ and &123 column.
                        row.forEach { k ->
                            if (k.isNotEmpty()) {
                                val isFocused = remember { mutableStateOf(false) }
                                // Every text key press searches at once with the new text. The ⌫ key
                                // on an empty query leaves it empty, &123 and ABC switch layouts, and
                                // every other key appends its label.
                                Button(
                                    onClick = {
                                        when (k) {
                                            "&123" -> symbolMode.value = true
                                            "ABC" -> symbolMode.value = false
                                            "⌫" -> { query.value = query.value.dropLast(1); viewModel.search(query.value) }
                                            else -> { query.value = query.value + k; viewModel.search(query.value) }
                                        }
                                    },
                                    modifier = Modifier.size(44.dp, 40.dp),
                                    shape = ButtonDefaults.shape(RoundedCornerShape(4.dp)),
                                    colors = ButtonDefaults.colors(
                                        containerColor = Color(0xFF303030),
                                        contentColor = Color.White,
                                        focusedContainerColor = Color.White,
                                        focusedContentColor = Color(0xFF303030)
                                    ),
                                    scale = ButtonDefaults.scale(focusedScale = 1.0f)
                                ) { Text(k) }
                            }
                        }
                    }
                }

                // Separates the key grid from the control row.
                Spacer(modifier = Modifier.height(4.dp))

                // Controls
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // SPACE appends without searching, so a trailing space reaches the view model
                    // only on the next key press or SEARCH. CLEAR empties the query and searches
                    // with an empty string. SEARCH resends the current query unchanged.
                    listOf("SPACE","CLEAR","SEARCH").forEach { w ->
                        val isFocused = remember { mutableStateOf(false) }
                        // Three 120dp controls with 8dp gaps span 376dp, close to a key row's 8 ×
                        // 44dp + 7 × 4dp = 380dp.
                        Button(
                            onClick = {
                                when (w) {
                                    "SPACE" -> query.value = query.value + " "
                                    "CLEAR" -> { query.value = ""; viewModel.search("") }
                                    "SEARCH" -> viewModel.search(query.value)
                                }
                            },
                            modifier = Modifier.size(120.dp, 40.dp),
                            shape = ButtonDefaults.shape(RoundedCornerShape(4.dp)),
                            colors = ButtonDefaults.colors(
                                containerColor = Color(0xFF303030),
                                contentColor = Color.White,
                                focusedContainerColor = Color.White,
                                focusedContentColor = Color(0xFF303030)
                            ),
                            scale = ButtonDefaults.scale(focusedScale = 1.0f)
                        ) { Text(w) }
                    }
                }
            }
        }

        // Spacer between the keyboard area and the results heading.
        Spacer(modifier = Modifier.height(24.dp))

        // Results area - show recommended items when there are no search results
        Column(modifier = Modifier.padding(start = 24.dp)) {
            // Rebuilt on every recomposition rather than derived. Non-stream items are dropped, so
            // a non-empty history state holding no StreamInfoItem still falls to the recommended
            // branch.
            val results = home.value.filterIsInstance<StreamInfoItem>().map(::Video)
            when {
                results.isNotEmpty() -> {
                    // show actual search results if present
                    Text(
                        "Search results",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Items are given no key, so the row tracks cards by position and a changed
                    // result list reuses slots in order.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Each card passes its own Video to onVideoClick when selected.
                        items(results) { video -> VideoCard(video = video, onClick = onVideoClick) }
                    }
                }
                else -> {
                    Text(
                        "From recommended searches",
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Mode 2 reaches SuggestionRowContent's default branch, so at most the first
                    // eight featured videos appear here.
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        content = SuggestionRowContent(featured, onVideoClick, 2)
                    )
                }
            }
        }

        // Bottom padding inside the scrolling column, so the last row does not touch the screen
        // edge when scrolled to the end.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
