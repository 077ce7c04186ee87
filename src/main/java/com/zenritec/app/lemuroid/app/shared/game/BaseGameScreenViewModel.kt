/*
 * Turns GameLoader's flow of loading stages into a StateFlow that the game screen observes,
 * starting at LoadingCore. loadGame runs at most once per view model, and later calls return at
 * once, so an activity recreated after rotation picks up the load already running or finished. Any
 * exception from the flow becomes an Error state and ends collection.
 */
package com.zenritec.app.lemuroid.app.shared.game

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.lemuroid.lib.game.GameLoader
import com.zenritec.app.lemuroid.lib.library.SystemCoreConfig
import com.zenritec.app.lemuroid.lib.library.db.entity.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** Loads the game through GameLoader once per screen (it survives rotation) and tells the screen how far it got. */
class BaseGameScreenViewModel(private val appContext: Context, private val gameLoader: GameLoader) : ViewModel() {
    sealed class UiState {
        object LoadingCore : UiState()
        object LoadingGame : UiState()
        class Ready(val gameData: GameLoader.GameData) : UiState()
        class Error(val error: GameLoader.GameLoaderError, val details: List<String>) : UiState()
    }

    /**
     * Starts at LoadingCore, so the screen shows the core label before the flow emits anything.
     */
    private val state = MutableStateFlow<UiState>(UiState.LoadingCore)
    val uiState: StateFlow<UiState> = state

    private var started = false

    fun loadGame(game: Game, loadSave: Boolean, systemCoreConfig: SystemCoreConfig, directLoad: Boolean) {
        // Once set, the flag stays true, so even a failed load is not retried by this view model.
        if (started) return
        started = true
        // Running in viewModelScope, the load is cancelled only when the view model is cleared,
        // not when the activity is recreated.
        viewModelScope.launch {
            gameLoader.load(appContext, game, loadSave, systemCoreConfig, directLoad)
                .catch { e ->
                    state.value = if (e is GameLoader.GameLoaderException) {
                        UiState.Error(e.error, e.details)
                    } else {
                        // Any other exception becomes GENERIC, with its message as the only
                        // detail, or with no details when the message is null.
                        UiState.Error(GameLoader.GameLoaderError.GENERIC, listOfNotNull(e.message))
                    }
                }
                .collect { loading ->
                    state.value = when (loading) {
                        is GameLoader.LoadingState.LoadingCore -> UiState.LoadingCore
                        is GameLoader.LoadingState.LoadingGame -> UiState.LoadingGame
                        is GameLoader.LoadingState.Ready -> UiState.Ready(loading.gameData)
                    }
                }
        }
    }
}
