/*
 * Shows a browse screen whose body is picked from caller-owned state: recent search terms while
 * search is active with an empty query, search results once the query has text, a centred spinner
 * while loading, and the category-filtered item list otherwise. Category chips sit above the body
 * only outside search. The composable both reads and writes the shared searchActive, query and
 * selectedCategory holders, and hands work to the view model (filter, search) and the navigator
 * (open a result).
 */
package com.zenritec.app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun <T> BrowseContent(
    padding: PaddingValues,
    viewModel: BrowseViewModel,
    navigator: BrowseNavigator,
    recentSearches: State<List<String>>,
    searchResults: State<List<T>>,
    items: State<List<T>>,
    onItemClick: (T) -> Unit,
    onItemLongClick: (T) -> Unit,
    searchActive: MutableState<Boolean>,
    categories: List<String>,
    selectedCategory: MutableState<String>,
    query: MutableState<String>,
    isLoading: State<Boolean>,
) {
    Column(
        Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // Category chips appear only outside search. A category that leaves the list empty still
        // shows the chips, so another category can be picked.
        if (!searchActive.value) {
            LazyRow(
                Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Picking a chip also clears the query and ends search, so a later search starts
                // from the recent-terms list rather than from stale results.
                items(categories) { category ->
                    FilterChip(
                        selected = selectedCategory.value == category,
                        onClick = {
                            selectedCategory.value = category
                            query.value = ""
                            searchActive.value = false
                            viewModel.filterByCategory(category)
                        },
                        label = { Text(category) },
                    )
                }
            }
        }
        // The two search branches are tested before isLoading, so the spinner never shows while
        // search is active; loading only replaces the plain item list.
        if (searchActive.value && query.value.isEmpty()) {
            LazyColumn {
                items(recentSearches.value) { term ->
                    ListItem(
                        headlineContent = { Text(term) },
                        modifier = Modifier.clickable {
                            // Setting the query makes it non-empty, so the next recomposition
                            // switches to the results branch while viewModel.search fills
                            // searchResults.
                            query.value = term
                            viewModel.search(term)
                        },
                    )
                }
            }
        } else if (searchActive.value && query.value.isNotEmpty()) {
            LazyColumn {
                items(searchResults.value) { result ->
                    ListItem(
                        headlineContent = { Text(result.toString()) },
                        modifier = Modifier.clickable {
                            // Search is closed and the query cleared before navigating, so the
                            // screen falls back to the chips and the item list instead of the old
                            // results.
                            searchActive.value = false
                            query.value = ""
                            navigator.open(result)
                        },
                    )
                }
            }
        } else if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AccentColor)
            }
        } else {
            LazyColumn {
                // Items are labelled with toString(), like search results, but a tap or a long
                // press goes to the caller's callbacks rather than to the navigator.
                items(items.value) { item ->
                    ListItem(
                        headlineContent = { Text(item.toString()) },
                        modifier = Modifier.combinedClickable(
                            onClick = { onItemClick(item) },
                            onLongClick = { onItemLongClick(item) },
                        ),
                    )
                }
            }
        }
    }
}
