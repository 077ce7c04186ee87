/*
 * Exposes games, loading and error state as flows and starts a library scan as a coroutine in the
 * ViewModel's scope. games is published as the mutable flow itself, while loading and error are
 * read-only views.
 */
package com.zenritec.app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContentViewModel : CloseableViewModel() {

    val _games = MutableStateFlow<List<Any>>(emptyList())
    val games: MutableStateFlow<List<Any>> = _games

    val _loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loading.asStateFlow()

    val _error = MutableStateFlow<String?>(null)
    val errorState: StateFlow<String?> = _error.asStateFlow()

    fun scanLibrary(context: Context) {
        _loading.value = false
        @Suppress("UNCHECKED_CAST")
        ModifierUtils.viewModelScope(this).launch(
            block = ViewModelTask(this, context, null, 11) as suspend CoroutineScope.() -> Unit
        )
        // launch does not wait for the scan; loading is set to true only after the launch call
        // returns.
        _loading.value = true
    }
}
