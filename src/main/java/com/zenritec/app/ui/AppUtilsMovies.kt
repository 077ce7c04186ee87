package com.zenritec.app.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter.toMovieFiles
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.MediaState
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession
import com.zenritec.plugin.api.SourceSubtitle
import com.zenritec.plugin.api.SourceVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The movie player's helpers of AppUtils.kt (the links of a movie or episode, the saved position), standing
// here so that they build while the rest of that file (copies of Compose and Media3 internals) is left out.

fun saveMoviePosition(context: Context, position: Long, movieSubject: MovieSubject, item: SelectedMovieSession?) {
    val storage = FlutterSecureStorage(context, emptyMap())
    val posDataStr = storage.read("moviePosState")
    
    // Blank or unparseable stored data starts a fresh list, so the write below replaces it with
    // this entry alone.
    val posList = if (!posDataStr.isNullOrBlank()) {
        try {
            val type = object : TypeToken<MutableList<MediaState>>() {}.type
            Gson().fromJson<MutableList<MediaState>>(posDataStr, type) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    } else {
        mutableListOf()
    }

    // Subject type 1 keeps one position per subject; other types are keyed by session and episode
    // too.
    val index = if (movieSubject.subjectType?.toInt() == 1) {
        posList.indexOfFirst {
            it.subjectId == movieSubject.subjectId
        }
    } else {
        posList.indexOfFirst {
            it.subjectId == movieSubject.subjectId && it.session == item?.session && it.episodes == item?.episodes
        }
    }

    val activeSource = PluginManager.getActiveSource()
    val pluginIdentity = activeSource?.sourceInfo?.id

    val newEntry = MediaState(
        movieSubject.subjectId,
        movieSubject.subjectType,
        position,
        item?.session,
        item?.episodes,
        movieSubject.title,
        movieSubject.cover?.url,
        System.currentTimeMillis(),
        pluginIdentity
    )

    // An existing match is replaced in place; nothing here removes entries, so the list only
    // grows.
    if (index != -1) {
        posList[index] = newEntry
    } else {
        posList.add(newEntry)
    }

    storage.write("moviePosState", Gson().toJson(posList))
}

suspend fun loadMovieLinks(
    c: Context,
    movieSubject: MovieSubject,
    item: SelectedMovieSession?,
    state: (SourceSubtitle) -> Unit,
    addSource: (MovieFiles) -> Unit,
    finished: (Boolean) -> Unit
) {
    // Every path out of this function, including the early returns and the catch, ends with
    // finished(true).
    finished(false)
    val activeSource: MovieSourceProvider = PluginManager.getActiveSource()
        ?: run {
            withContext(Dispatchers.Main) {
                c.ExceptionReporter(Exception(StringHelpers.decode("bidiPlainText")))
            }
            finished(true)
            return
        }

    val subjectId = movieSubject.subjectId ?: run {
        withContext(Dispatchers.Main) {
            c.ExceptionReporter(Exception(StringHelpers.decode("bidiStrongLtr")))
        }
        finished(true)
        return
    }
    val sourceList = mutableListOf<SourceVideo>()
    try {
        val loaded = activeSource.loadLinks(
            subjectId,
            item?.session,
            item?.episodes,
            { state(it) },
            { sourceList.add(it) }
        )
        // Sources are collected during loadLinks and resolved only after it returns.
        for (source in sourceList) {
            val foundExtractor = ExtractorManager.loadExtractor(
                source.url,
                source.headers?.get("Referer"),
                { state(it) },
                { addSource(it.toMovieFiles()) }
            )
            // When no extractor handles the URL, the raw source is added as-is.
            if (!foundExtractor) {
                source.url.take(50)
                addSource(source.toMovieFiles())
            }
        }
        if (!loaded) {
            withContext(Dispatchers.Main) {
                c.ExceptionReporter(Exception(StringHelpers.decode("bidiNoLinks")))
            }
        }
    } catch (e: Exception) {
        // Exceptions are logged and reported, not rethrown, so finished(true) below still runs.
        Log.e("MovieLoadLinks", "Critical error in MovieLoadLinks: ${e.message}", e)
        withContext(Dispatchers.Main) {
            c.ExceptionReporter(e)
        }
    }

    finished(true)
}

/** Tells the user that loading the links failed, with the error's message. */
fun Context.ExceptionReporter(e: Exception) {
    Toast.makeText(this, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
}

/** Hidden texts named by a key: a stable opaque text for each key (nothing is decoded). */
object StringHelpers {
    fun decode(key: String): String = "s" + Integer.toHexString(key.hashCode())
}
