/*
 * Keeps the query and a searched flag in local state and draws the results from the uiState flow
 * of MoreMoviesViewModel. Nothing appears under the field until the keyboard's search action sets
 * the flag and calls search. The grid state is passed to the results list, so this screen can tell
 * when the last row is visible and ask the view model for the next page. A tapped result opens the
 * detail route built from its subjectId, and the error's retry runs the same query again.
 */
package com.zenritec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.material3.Text
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSubject

// The TV movie search ("movie/search"), as source Compose under the names of the decompiled
// MovieSearchComponentsKt (left out: it calls the composer through facades that exist nowhere): the query
// field, then the results grid that pages on, the empty text, the error with retry, the spinner.

@Composable
fun showSearchField(navController: NavController, moreMoviesViewModel: MoreMoviesViewModel) {
    val state by moreMoviesViewModel.uiState.collectAsState()
    var query by remember { mutableStateOf("") }
    var searched by remember { mutableStateOf(false) }
    val gridState = rememberLazyGridState()
    // derivedStateOf turns the grid's scroll capacity into a value that changes only when the end
    // is reached or left, so the effect below restarts on those flips and not on every scroll
    // frame.
    val reachedEnd = remember { derivedStateOf { !gridState.canScrollForward } }
    LaunchedEffect(reachedEnd.value) {
        // The searched guard stops the empty grid shown before any search from paging. Because the
        // effect runs only when reachedEnd flips, staying at the end does not call loadMore again.
        if (searched && reachedEnd.value) moreMoviesViewModel.loadMore()
    }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().padding(start = 95.dp, top = 32.dp, end = 48.dp).testTag("movieSearchField"),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                searched = true
                moreMoviesViewModel.search(query)
            }),
        )
        if (searched) {
            // The state is copied into a local so each branch can smart-cast it; any other state
            // draws nothing below the field.
            when (val current = state) {
                is LoadingState2 -> showLoading()
                is MoreMoviesViewModel.SearchStateResult.LoadedState ->
                    showMovieList(current.items, gridState) { navController.navigate("movie/detail/${it.subjectId}") }
                is EmptyState -> showNoContent()
                is ErrorState -> showError(current.message) { moreMoviesViewModel.search(query) }
            }
        }
    }
}

@Composable
fun showMovieList(list: List<MovieSubject>, gridState: LazyGridState, onClick: (MovieSubject) -> Unit) {
    // The grid hands items back untyped, and this cast relies on the list passed in holding only
    // MovieSubject values.
    ItemList(list, gridState) { onClick(it as MovieSubject) }
}

@Composable
fun showNoContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("Tidak Ada Hasil", color = colorResource(R.color.viplay_text_secondary))
    }
}

@Composable
fun showError(message: String?, onRetry: () -> Unit) = ErrorContent(message, onRetry)

@Composable
fun showLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
