/*
 * Search screen composable: it keeps the query text locally and collects history, library,
 * watch-later and loading state from the view model. It shows a search bar above a sheet of those
 * lists. Submitting hides the sheet, clears focus and runs either a plain or a filtered search.
 * performSearch repeats that same sequence as a standalone function.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager

import com.zenritec.app.ui.sj1

@Composable
fun SearchScreen(
    viewModel: HomeViewModel2,
    onBack: () -> Unit,
    onVideoClick: (VideoStream) -> Unit,
    onChannelClick: (ChannelInfo) -> Unit
) {
    // Held in remember, so the text survives recomposition but not activity recreation.
    var query by remember { mutableStateOf("") }
    val historyItems by viewModel.historyItemsState.collectAsState()
    val libraryItems by viewModel.libraryItemsState.collectAsState()
    // Shows an empty list until the watch-later flow first emits.
    val allWatchLaterItems by viewModel.allWatchLater.collectAsState(initial = emptyList())
    val loadingState by viewModel.loadingState.collectAsState()
    // Passed down as mutable state so the sheet can change it as well; a search sets it to false.
    val speedSheetVisible = remember { mutableStateOf(true) }
    // "Semua" is the unfiltered choice, and it must match both the first list entry and the string
    // used in the comparisons.
    val searchFilter = remember { mutableStateOf("Semua") }
    val searchFilters = listOf("Semua", "Video", "Channel", "Playlist")
    val focusManager = LocalFocusManager.current
    // Runs once with the empty query on first composition, then again on each query change,
    // cancelling any previous run.
    LaunchedEffect(query) {
        viewModel.setSearchPauseQuery(query)
    }

    androidx.compose.material3.Scaffold(
        containerColor = sj1.j,
        topBar = {
            SearchBar(
                controller = focusManager,
                query = query,
                onQueryChange = { query = it; viewModel.setSearchPauseQuery(it) },
                onSearch = {
                    speedSheetVisible.value = false
                    focusManager.clearFocus(false)
                    if (searchFilter.value != "Semua") {
                        // The selected filter label is passed through as it is.
                        viewModel.searchFiltered(query, searchFilter.value)
                    } else {
                        viewModel.search(query)
                    }
                },
                onBack = onBack
            )
        }
    ) { padding ->
        PlayerSettingsSheet(
            controller = focusManager,
            viewModel = viewModel,
            watchListItems = allWatchLaterItems,
            libraryItems = libraryItems,
            historyItems = historyItems,
            onWatchClick = onVideoClick,
            onChannelClick = onChannelClick,
            openSheet = speedSheetVisible,
            filters = searchFilters,
            selectedFilter = searchFilter,
            query = query,
            isLoading = loadingState
        )
    }
}

// Hides the sheet, drops focus and runs the search, filtered unless "Semua" is selected.
internal fun performSearch(controller: FocusManager, viewModel: HomeViewModel2, sheetVisible: MutableState<Boolean>, filter: MutableState<String>, query: String) {
    // Hides the sheet and drops focus before searching, so the keyboard and sheet are gone when
    // results arrive.
    sheetVisible.value = false
    controller.clearFocus(false)
    if (filter.value != "Semua") {
        viewModel.searchFiltered(query, filter.value)
    } else {
        viewModel.search(query)
    }
}
