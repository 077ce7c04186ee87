package com.zenritec.app.lemuroid.app.mobile.feature.settings.bios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenritec.app.lemuroid.lib.bios.BiosManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The BIOS page's state: the known BIOS files, found in the system folder or not (read off the main thread). */
class BiosSettingsViewModel(private val biosManager: BiosManager) : ViewModel() {
    class Factory(private val biosManager: BiosManager) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BiosSettingsViewModel(biosManager) as T
    }

    private val state = MutableStateFlow<BiosManager.BiosInfo?>(null)
    val uiState: StateFlow<BiosManager.BiosInfo?> = state

    init {
        viewModelScope.launch(Dispatchers.IO) { state.value = biosManager.getBiosInfo() }
    }
}
