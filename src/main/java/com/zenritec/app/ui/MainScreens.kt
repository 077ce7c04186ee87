/*
 * Renders a TV detail screen for an OperatingItem that arrives as a JSON string. The item is
 * parsed once and handed to the view model's load. The body then follows the view model's uiState,
 * showing a placeholder grid, an item grid, an empty message or an error with retry. One
 * LazyGridState is created by the screen and passed into ItemList, so the screen can watch the
 * grid's scroll position. When the grid can no longer scroll forward, loadMore is called, so
 * paging follows the user's scrolling. A header row holds a back button, the title and an optional
 * type label.
 */
package com.zenritec.app.ui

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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.ui.MoreMoviesViewModel.SearchStateResult.LoadedState
import com.zenritec.plugin.api.OperatingItem

// --- Shared Components ---

@Composable
fun GridPlaceholder() {
    // Uses the same column rule, padding and spacing as ItemList.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 60.dp, end = 48.dp),
        contentPadding = PaddingValues(start = 36.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
    }
}

@Composable
fun EmptyContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Tidak ada konten ditemukan",
            color = colorResource(id = R.color.viplay_text_primary),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
fun ErrorContent(message: String?, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "Terjadi Kesalahan",
                color = colorResource(id = R.color.viplay_text_primary),
                style = MaterialTheme.typography.titleLarge
            )
            // A null message falls back to a fixed English text.
            Text(
                text = message ?: "Unknown error",
                color = colorResource(id = R.color.viplay_text_disabled)
            )
            Spacer(Modifier.height(24.dp))
            Button(onClick = onRetry) {
                
            }
        }
    }
}

@Composable
fun ItemList(
    items: List<Any>,
    gridState: LazyGridState,
    onItemClick: (Any) -> Unit
) {
    // Adaptive(150.dp) fits as many columns as allow at least 150dp each. For example, on a
    // 960dp-wide screen the outer padding of 108dp and the content padding of 52dp leave 800dp.
    // That gives (800 + 20) / (150 + 20) = 4 columns, each (800 − 3×20) / 4 = 185dp wide.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(150.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 60.dp, end = 48.dp),
        state = gridState,
        contentPadding = PaddingValues(start = 36.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // The click lambda captures the item itself, so onItemClick receives the exact element
        // from the list.
        items(items) { item ->
            ItemCard(item = item, onClick = { onItemClick(item) })
        }
    }
}

// --- Detail Screen ---

@Composable
fun OperatingItemScreen(
    navigator: Navigator,
    viewModel: MoreMoviesViewModel,
    itemJson: String?
) {
    // This state object is shared with ItemList, so reachedEnd below reads the scroll position of
    // the grid that is actually shown.
    val gridState = rememberLazyGridState()
    // Keyed on itemJson, so Gson parses only when the string changes. A null string gives a null
    // item, and the title then falls back to "Movies".
    val item = remember(itemJson) { itemJson?.let { Gson().fromJson(it, OperatingItem::class.java) } }
    
    val title = item?.title ?: "Movies"
    val state by viewModel.uiState.collectAsState()

    // Keyed on the parsed item, so load runs on first composition and again whenever a different
    // item is parsed. A null item is passed through unchanged.
    LaunchedEffect(item) { viewModel.load(item) }

    // Becomes true once the grid cannot scroll any further.
    val reachedEnd = remember { derivedStateOf { !gridState.canScrollForward } }
    // The effect restarts only when the derived Boolean flips. loadMore therefore fires once each
    // time the end is reached, not on every recomposition while the grid stays at the bottom.
    LaunchedEffect(reachedEnd.value) {
        if (reachedEnd.value) viewModel.loadMore()
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.viplay_background))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 95.dp, top = 32.dp, end = 48.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { navigator.navigateBack() },
                colors = IconButtonDefaults.colors(
                    containerColor = colorResource(id = R.color.viplay_surface2),
                    contentColor = colorResource(id = R.color.viplay_text_primary),
                    focusedContainerColor = colorResource(id = R.color.viplay_text_primary),
                    focusedContentColor = colorResource(id = R.color.viplay_background)
                )
            ) {
            }
            Spacer(Modifier.width(24.dp))
            Column {
                Text(
                        text = title,
                        color = colorResource(id = R.color.viplay_text_primary),
                        style = MaterialTheme.typography.headlineMedium
                    )
                
                // The label is skipped when type is null or equals "category". Otherwise it is
                // uppercased behind a bullet, so "movie" shows as "• MOVIE".
                item?.type?.takeIf { it != "category" }?.let { type ->
                        Text(
                            text = "• ${type.uppercase()}",
                            color = colorResource(id = R.color.bs_primary),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
            }
        }

        // Binding the state to a local lets the LoadedState and ErrorState branches smart-cast to
        // read items and message. Retry calls load again with the same parsed item.
        when (val currentState = state) {
            is LoadingState2 -> GridPlaceholder()
            is LoadedState -> ItemList(currentState.items, gridState) { selected -> navigator.openItem(selected) }
            is EmptyState -> EmptyContent()
            is ErrorState -> ErrorContent(currentState.message) { viewModel.load(item) }
        }
    }
}
