/*
 * Keeps the search screen's state in StateFlows that the UI collects. loadSuggestions fills the
 * suggestions with category names. search fills the channels and their current programmes.
 * isLoading brackets each call, and searchFinished lets the UI tell "not searched yet" apart from
 * "searched, nothing found". Both functions suspend, so callers run them in a coroutine.
 */
package com.zenritec.app.ui

import androidx.lifecycle.ViewModel
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.EpgProgram
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The channel search of the TV screens: the suggestions (the categories' names), the channels whose name
 * holds the query, and what each of them shows now (from the programme guide).
 */
class SearchViewModel : ViewModel() {
    private val _suggestions = MutableStateFlow<List<String>>(emptyList())
    val suggestions: StateFlow<List<String>> = _suggestions
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _channels = MutableStateFlow<List<ChannelByCategory>>(emptyList())
    val channels: StateFlow<List<ChannelByCategory>> = _channels
    private val _searchFinished = MutableStateFlow(false)
    val searchFinished: StateFlow<Boolean> = _searchFinished
    /**
     * Keyed by channel id; a value is null when the guide has no current programme for that name.
     */
    private val _programs = MutableStateFlow<Map<String, EpgProgram?>>(emptyMap())
    val programs: StateFlow<Map<String, EpgProgram?>> = _programs

    suspend fun loadSuggestions() {
        _isLoading.value = true
        // On failure the previous suggestions stay as they were.
        LiveTVRepository.getInstance().getCategories().onSuccess { list -> _suggestions.value = list.map { it.name } }
        _isLoading.value = false
    }

    suspend fun search(query: String) {
        _isLoading.value = true
        // Cleared first so observers never see the last search's finished state while this one
        // runs.
        _searchFinished.value = false
        LiveTVRepository.getInstance().searchChannels(query.trim()).onSuccess { found ->
            val channels = found.flatMap { it.channel }
            _channels.value = channels
            // With duplicate ids, the last channel's programme wins and the map has fewer entries
            // than the list.
            _programs.value = channels.associate { it.id to EpgRepository.getCurrentProgram(it.name) }
        }.onFailure { _channels.value = emptyList() }
        _isLoading.value = false
        _searchFinished.value = true
    }
}
