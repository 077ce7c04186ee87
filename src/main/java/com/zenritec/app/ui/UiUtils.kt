package com.zenritec.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Small helpers of the app's screens. */
object UiUtils {
    /** The coroutine scope of a view model (cancelled when it is cleared). */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
