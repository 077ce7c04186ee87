package com.zenritec.app.lemuroid.app.mobile.feature.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenritec.app.lemuroid.app.shared.library.LibraryIndexScheduler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** State of the main screen's top bar: whether the library is being indexed. */
class MainViewModel(private val appContext: Context) : ViewModel() {
    data class UiState(val operationInProgress: Boolean = false)

    class Factory(private val appContext: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(appContext) as T
    }

    val state: StateFlow<UiState> =
        WorkManager.getInstance(appContext)
            .getWorkInfosForUniqueWorkFlow(LibraryIndexScheduler.LIBRARY_INDEX_WORK_ID)
            .map { infos -> UiState(infos.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    fun rescanLibrary() = LibraryIndexScheduler.scheduleLibrarySync(appContext)
}
