package com.zenritec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Renders a clickable card for a single item.
 * @param item The item shown in the card.
 * @param onClick Callback invoked with [item] when the card is clicked.
 */
@Composable
fun ShowNavigationItem(item: HistoryEntity, onClick: (HistoryEntity) -> Unit) {
    // The fixed 320dp width keeps every card in a row the same size, whatever its content.
    Card(
        onClick = { onClick(item) },
        modifier = Modifier.width(320.dp)
    ) {
        HistoryItemContent(item)
    }
}

/**
 * Displays a titled horizontal list of items. Nothing is shown when [items] is empty.
 * @param title The title shown above the list.
 * @param items The items to display.
 * @param onDismiss Callback invoked from a launched effect keyed on the list's derived scroll state.
 * @param onSelect Callback invoked when an item is selected.
 */
@Composable
fun ShowSelectableList(
    title: String,
    items: List<HistoryEntity>,
    onDismiss: () -> Unit,
    onSelect: (HistoryEntity) -> Unit
) {
    // An empty list returns before any state is remembered, so neither the title nor the row is
    // emitted.
    if (items.isEmpty()) {
        return
    }
    val listState = rememberLazyListState()
    // Wrapping derivedStateOf in remember means recomposition happens only when the end flag
    // flips, not on every scroll offset change. A row whose items all fit has nothing to scroll,
    // so it also counts as at its end.
    val reachedEndState = remember { derivedStateOf { !listState.canScrollForward } }
    val reachedEnd = reachedEndState.value
    // The effect restarts each time the end flag changes. It re-reads the state so onDismiss runs
    // only while the row is at its end, not when it leaves it.
    LaunchedEffect(reachedEnd) {
        if (reachedEndState.value) {
            onDismiss()
        }
    }

    Text(
        text = title,
        modifier = Modifier.padding(start = 24.dp, bottom = 12.dp),
        color = Color.White,
        style = MaterialTheme.typography.titleLarge
    )
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(items) { item ->
            ShowNavigationItem(item, onSelect)
        }
    }
}

/**
 * Main HomeScreen layout.
 * @param viewModel The [HomeViewModel2] providing data and logic.
 * @param onVideoClick Callback invoked when a video item is clicked.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel2, onVideoClick: (HistoryEntity) -> Unit) {
    val libraryState = viewModel.libraryItemsState.collectAsState()
    val historyState = viewModel.historyItemsState.collectAsState()
    val featuredState = viewModel.featuredItemsState.collectAsState()
    val exploreState = viewModel.exploreStateFlow.collectAsState()
    val relatedState = viewModel.relatedItemsState.collectAsState()
    viewModel.itemsFlow.collectAsState(initial = emptyList())

    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // The Unit key runs loadTrending once when HomeScreen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadTrending() }

    Column(modifier = Modifier.fillMaxSize()) {
        Column {
            // While the library state is loading only a placeholder text is shown.
            when (libraryState.value) {
                is DefaultState -> {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "Memuat Homepage...", color = Color.White)
                    }
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(30.dp)
                    ) {
                        // The State holders are passed rather than their values, so HomeScreen
                        // itself reads only libraryState.
                        LazyListContent(
                            viewModel,
                            libraryState,
                            historyState,
                            featuredState,
                            exploreState,
                            relatedState,
                            onVideoClick
                        )
                    }
                }
            }
        }
    }
}
