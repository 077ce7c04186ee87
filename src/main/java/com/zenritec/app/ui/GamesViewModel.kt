package com.zenritec.app.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.models.GameList
import com.zenritec.app.models.GamePlatformResponse
import com.zenritec.app.services.GameService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The games catalogue: the platforms (GET Games/Platforms) and the games of one platform, page by page,
 * with an optional search (GET Games/Platform/{id}?page&limit&search).
 */
class GamesViewModel : ViewModel() {

    /** A state of the games list: loading ([DefaultSettings2]), [GamesLoadedState] or [ErrorMessage]. */
    abstract class Builder<out T>

    private val service: GameService by lazy { GameService.create() }

    val platforms = MutableStateFlow<List<GamePlatformResponse>>(emptyList())
    val refreshing = MutableStateFlow(false)
    val states = MutableStateFlow<Builder<*>>(DefaultSettings2)
    val catalogState: MutableStateFlow<Builder<*>> get() = states

    var platformId: String? = null
    /** The platform whose games are listed (the phone screens' name for [platformId]). */
    var platformFilter: String?
        get() = platformId
        set(value) { platformId = value }

    var nextPage: Int = 1
    var hasNextPage: Boolean = true
    var isLoading: Boolean = false
    private var query: String = ""
    /** Counts the list's restarts (a new platform or search), so a page of an earlier one is dropped. */
    private var generation = 0

    fun loadPlatforms(context: Context) {
        viewModelScope.launch { loadRandomGamePlatform(false) }
    }

    suspend fun loadRandomGamePlatform(refresh: Boolean) {
        refreshing.value = refresh
        try {
            val response = service.getPlatform()
            val body = response.body()
            if (response.isSuccessful && body != null) platforms.value = body
        } catch (e: Exception) {
            states.value = ErrorMessage(e.message)
        } finally {
            refreshing.value = false
        }
    }

    /** The first page of the platform's games for [search] (an empty search lists them all). */
    fun loadGames(context: Context, search: String) {
        query = search
        generation++
        nextPage = 1
        hasNextPage = true
        isLoading = false
        states.value = DefaultSettings2
        loadMoreGames(context, search)
    }

    fun searchGames(context: Context, search: String) = loadGames(context, search)

    /** The next page, appended to what is shown; nothing while a page loads or after the last one. */
    fun loadMoreGames(context: Context, search: String) {
        val platform = platformId ?: return
        if (isLoading || !hasNextPage) return
        isLoading = true
        val page = nextPage
        val started = generation
        viewModelScope.launch {
            try {
                val response = service.getGamesByPlatform(platform, page.toString(), PAGE_LIMIT.toString(), search)
                val body = response.body()
                if (started != generation) return@launch
                if (!response.isSuccessful || body == null) {
                    states.value = ErrorMessage("HTTP ${response.code()}")
                    return@launch
                }
                val shown = (states.value as? GamesLoadedState)?.games.takeIf { page > 1 } ?: emptyList()
                hasNextPage = body.pagination.has_next_page
                nextPage = body.pagination.next_page
                states.value = GamesLoadedState(shown + body.data, body.platform)
            } catch (e: Exception) {
                if (started == generation) states.value = ErrorMessage(e.message)
            } finally {
                if (started == generation) isLoading = false
            }
        }
    }

    companion object {
        const val PAGE_LIMIT = 20
    }
}

/** The games shown so far (every page loaded) and the platform's name. */
class GamesLoadedState(val games: List<GameList>, val title: String) : GamesViewModel.Builder<List<GameList>>()
