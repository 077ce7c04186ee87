package com.zenritec.app.ui

import android.content.Context
import androidx.compose.ui.draw.blur
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.plugins.PluginManager
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCategoryInfo

// The parts of the TV movie home (HomeComponents.HomeScreen) that the tree lacks, written from their calls:
// the card of a row, the hero with the banners and the source/category buttons, and the home's dialogs.

/** The TV home's screen state holder (HomeScreen keeps one for the screen's life). */
class HomeState

/** The recent-history row of the active source (the saved positions, last played first). */
fun loadRecentMovies(context: Context): List<MovieSubject> =
    getRecentSubjects(context, PluginManager.getActiveSource()?.sourceInfo?.id)

/** A movie of a TV row: poster and title; focus reports it, a click opens its choices. */
@Composable
fun MovieCard(
    movie: MovieSubject,
    showNumbers: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    onProvider: () -> Unit,
    onFocused: () -> Unit,
) {
    Surface(onClick = onClick, onLongClick = onProvider, modifier = modifier.width(140.dp).onFocusChanged { if (it.isFocused) onFocused() }) {
        Column {
            AsyncImage(movie.cover?.url, movie.title, Modifier.fillMaxWidth().height(200.dp), contentScale = ContentScale.Crop)
            Text(movie.title, color = colorResource(R.color.viplay_text_primary), modifier = Modifier.padding(6.dp))
        }
    }
}

/** A banner's blurred backdrop. */
@Composable
fun BlurredBackground(imageUrl: String?, contentDescription: String?, modifier: Modifier) {
    AsyncImage(imageUrl, contentDescription, modifier.blur(24.dp), contentScale = ContentScale.Crop)
}

/** The top of the TV movie home: the banners, the active source (opens the picker), the categories, search. */
@Composable
fun HeroSection(
    viewModel: SourceListViewModel,
    navController: NavController,
    focusRequester: FocusRequester,
    banners: List<BannerItem>,
    isLoaded: Boolean,
    currentSource: MovieSourceProvider?,
    categories: List<SourceCategoryInfo>,
    selectedCategoryType: String,
    onOpenSources: () -> Unit,
    onOpenCategories: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        if (isLoaded && banners.isNotEmpty()) {
            Box(Modifier.fillMaxWidth().height(220.dp)) { BannerList(banners) }
        }
        Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = onOpenSources, modifier = Modifier.focusRequester(focusRequester)) {
                Text(currentSource?.sourceInfo?.name ?: viewModel.sourceNameFlow.value)
            }
            if (categories.isNotEmpty()) {
                Button(onClick = onOpenCategories) { Text(if (selectedCategoryType == "all") "Kategori" else selectedCategoryType) }
            }
            ActionButton(navController)
        }
    }
}

/** The loaded sources; the chosen one becomes active. */
@Composable
fun SourcePickerDialog(
    sources: List<MovieSourceProvider>,
    viewModel: SourceListViewModel,
    currentSource: MovieSourceProvider?,
    onDismiss: () -> Unit,
) {
    Surface {
        LazyColumn(Modifier.padding(16.dp)) {
            items(sources) { source ->
                Button(onClick = {
                    viewModel.selectSource(source.sourceInfo.id)
                    onDismiss()
                }) {
                    Text((if (source.sourceInfo.id == currentSource?.sourceInfo?.id) "✓ " else "") + source.sourceInfo.name)
                }
            }
        }
    }
}

/** The source's categories, by type; a category opens its "see all" route. */
@Composable
fun CategoryPickerDialog(
    types: List<String>,
    viewModel: SourceListViewModel,
    allCategories: List<SourceCategoryInfo>,
    categories: List<SourceCategoryInfo>,
    navController: NavController,
    selectedType: String,
    onTypeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Surface {
        Column(Modifier.padding(16.dp)) {
            if (types.size > 1) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(listOf("all") + types) { type ->
                        Button(onClick = { onTypeSelected(type) }) { Text((if (type == selectedType) "✓ " else "") + type) }
                    }
                }
            }
            LazyColumn {
                items(categories) { category ->
                    Button(onClick = {
                        val item = OperatingItem("SUBJECTS_MOVIE", category.name, null, null, null, null, category.id, null, category.id, null)
                        onDismiss()
                        navController.navigate("movies/category?seeAllContent=" + android.net.Uri.encode(Gson().toJson(item)))
                    }) { Text(category.name) }
                }
            }
        }
    }
}

/** A movie of the home's rows: open its detail, or take it off the history. */
@Composable
fun SubjectProviderDialog(
    subject: MovieSubject,
    context: Context,
    onRecentChanged: (List<MovieSubject>) -> Unit,
    onDismiss: () -> Unit,
) {
    Surface {
        Column(Modifier.padding(16.dp)) {
            Text(subject.title, style = MaterialTheme.typography.titleMedium)
            Button(onClick = {
                removeMoviePosition(context, subject.subjectId)
                onRecentChanged(loadRecentMovies(context))
                onDismiss()
            }) { Text("Hapus dari Riwayat") }
            Button(onClick = onDismiss) { Text("Batal") }
        }
    }
}

/** Empties the history of every movie. */
@Composable
fun ClearRecentDialog(context: Context, onCleared: () -> Unit, onDismiss: () -> Unit) {
    Surface {
        Column(Modifier.padding(16.dp)) {
            Text("Hapus semua riwayat tontonan?", style = MaterialTheme.typography.titleMedium)
            Button(onClick = {
                clearMoviePositions(context, null)
                onCleared()
                onDismiss()
            }) { Text("Hapus") }
            Button(onClick = onDismiss) { Text("Batal") }
        }
    }
}
