package com.zenritec.app.common

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.ui.AppContextStore
import com.zenritec.app.ui.safeApiCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The signed-in account for the settings screens (Auth/GetData: the user, is_linked, linked devices). */
class UserViewModel : ViewModel() {
    /** false while a settings request runs. */
    val _progressBar = MutableStateFlow(true)
    /** The same flag, under the name the log-out action sets it. */
    val inProgress get() = _progressBar
    val account = MutableStateFlow<ApiResponse?>(null)
    /** The message of the last failed request, or null. */
    val error = MutableStateFlow<String?>(null)
    /** The answer of the last account-settings request that succeeded. */
    val response = MutableStateFlow<ApiResponse?>(null)
    /** Account verification: true once a code was sent (the resend countdown restarts), true once it was accepted. */
    val otpSent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val verified = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun loadUser(context: Context) {
        viewModelScope.launch {
            safeApiCall { AppContextStore.apiService().getData() }
                .onSuccess { account.value = it; error.value = null }
                .onFailure { error.value = it.message }
        }
    }

    /** The account again with its devices (POST Auth/Account/Reload). */
    fun refreshUser(context: Context) {
        viewModelScope.launch {
            safeApiCall { AppContextStore.apiService().reloadAccount() }
                .onSuccess { account.value = it; error.value = null }
                .onFailure { error.value = it.message }
        }
    }
}
