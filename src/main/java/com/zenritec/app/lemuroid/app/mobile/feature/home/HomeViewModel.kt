package com.zenritec.app.lemuroid.app.mobile.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The home's rows: recently played, favourites, and games never played yet (discover). */
class HomeViewModel(retrogradeDb: RetrogradeDatabase) : ViewModel() {
    companion object {
        const val CAROUSEL_MAX_ITEMS = 10
    }

    data class UIState(
        val favoritesGames: List<Game> = emptyList(),
        val recentGames: List<Game> = emptyList(),
        val discoveryGames: List<Game> = emptyList(),
        val loading: Boolean = true,
    ) {
        val isEmpty: Boolean get() = favoritesGames.isEmpty() && recentGames.isEmpty() && discoveryGames.isEmpty()
    }

    class Factory(private val retrogradeDb: RetrogradeDatabase) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(retrogradeDb) as T
    }

    val uiState: StateFlow<UIState> = combine(
        retrogradeDb.gameDao().selectFirstFavorites(CAROUSEL_MAX_ITEMS),
        retrogradeDb.gameDao().selectFirstRecents(CAROUSEL_MAX_ITEMS),
        retrogradeDb.gameDao().selectFirstNotPlayed(CAROUSEL_MAX_ITEMS),
    ) { favorites, recents, discovery -> UIState(favorites, recents, discovery, false) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UIState())
}
