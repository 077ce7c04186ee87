package com.zenritec.app.ui

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SelectedMovieSession
import com.zenritec.plugin.api.SubtitleFile
import com.zenritec.app.plugins.PluginModelAdapter.toSubtitleFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// What the TV movie screens (MovieDetailKt, MainScreens, HomeComponents) call and the tree lacks, written
// from their calls.

/** The TV home's loading overlay (its `LoadingOverlayState`) as the movie detail uses it: shown while the links load. */
typealias ChannelRepository = DialogCallbacks

/** Shows the overlay. */
fun DialogCallbacks.prepare() = onConfirm()

/** Leaves the detail screen (the movie is gone from the source). */
fun interface ScreenNavigator {
    fun close()
}

/** The TV "see all" screen's way out: back, or a movie's detail route. */
class Navigator(private val navController: NavController) {
    fun navigateBack() {
        navController.popBackStack()
    }

    fun openItem(item: Any) {
        val subject = item as? MovieSubject ?: return
        navController.navigate("movie/detail/${subject.subjectId}")
    }
}

/** A movie of a TV grid: its poster and title. */
@Composable
fun ItemCard(item: Any, onClick: () -> Unit) {
    val movie = item as? MovieSubject
    Surface(onClick = onClick, modifier = Modifier.width(150.dp)) {
        Column {
            AsyncImage(
                model = movie?.cover?.url,
                contentDescription = movie?.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(210.dp),
            )
            Text(movie?.title.orEmpty(), color = colorResource(R.color.viplay_text_primary), modifier = Modifier.padding(8.dp))
        }
    }
}

/** The TV detail's trailer: TrailerFragment over the TV home, as the phone's trailer button (mode 1 of MovieDetailClickListener). */
fun openTrailer(context: Context, subject: MutableState<MovieSubject?>) {
    val movie = subject.value
    var activity: Context = context
    while (activity is ContextWrapper && activity !is FragmentActivity) activity = activity.baseContext
    if (movie == null || movie.trailer?.videoAddress?.url.isNullOrEmpty() || activity !is FragmentActivity) {
        Toast.makeText(context, "Trailer belum tersedia", Toast.LENGTH_SHORT).show()
    } else if (activity.supportFragmentManager.findFragmentByTag("VideoPlayerFragment") == null) {
        TrailerFragment.newInstance(movie).show(activity.supportFragmentManager, "VideoPlayerFragment")
    }
}

/**
 * Plays [subject] on TV: a series without a chosen episode starts at its last season's last episode (as the
 * phone's play button); the links come from the active source through its extractors ([urls] and [headers]
 * keep what was found), then the player opens over the TV home; the overlay shows while they load.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun playMovie(
    context: Context,
    subject: MovieSubject,
    season: SelectedMovieSession?,
    headers: ArrayList<String?>,
    urls: ArrayList<String>,
    ec: ChannelRepository?,
    seasons: MutableState<List<MovieSessionData>>,
) {
    val all = seasons.value
    val chosen = season ?: if (subject.subjectType != MovieType.MOVIE.value && all.isNotEmpty()) {
        SelectedMovieSession(all.last().session!!, all.last().episodes!!.last())
    } else null
    val files = ArrayList<MovieFiles>()
    val subtitles = ArrayList<SubtitleFile>()
    loadMovieLinks(context, subject, chosen, { subtitles.add(it.toSubtitleFile()) }, { files.add(it) }, {})
    files.forEach { urls.add(it.url.orEmpty()); headers.add(it.http_headers?.let { h -> Gson().toJson(h) }) }
    withContext(Dispatchers.Main) {
        ec?.dismiss()
        var activity: Context? = context
        while (activity is ContextWrapper && activity !is FragmentActivity) activity = activity.baseContext
        if (files.isEmpty()) {
            Toast.makeText(context, "Video tidak ditemukan", Toast.LENGTH_SHORT).show()
        } else if (activity is FragmentActivity) {
            MoviePlayerFragment.newInstance(files, subtitles, subject, chosen, all).show(activity.supportFragmentManager, "MoviePlayerFragment")
        }
    }
}
