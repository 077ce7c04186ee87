package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.common.UserViewModel
import kotlinx.coroutines.CoroutineScope

/** The user view model's actions; kind 0 logs out: the server ends the sessions (Auth/Account/Logout), then the app's own. */
class UserViewModelLambda(
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        safeApiCall { AppContextStore.apiService().logout() }
        userViewModel._progressBar.value = true
        logout(context)
    }
}
