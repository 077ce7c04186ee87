package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.User
import kotlinx.coroutines.CoroutineScope

/**
 * An account settings change of the profile, chosen by [kind]: 0 e-mail, 1 name, 2 phone (POST
 * Auth/Account/Change/Email, Name, Phone with [user]).
 */
class UserInfoUpdateCoroutine(
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val user: User,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = AppContextStore.apiService()
        val result = safeApiCall {
            when (kind) {
                0 -> api.changeEmail(user)
                1 -> api.changeName(user)
                else -> api.changePhone(user)
            }
        }
        showAccountResult(userViewModel, context, result)
    }
}

/**
 * The end of an account settings request: on success the answer is kept, the account reloaded and its
 * message shown; on failure the error is shown. The progress flag is set back either way.
 */
fun showAccountResult(userViewModel: UserViewModel, context: Context, result: Result<ApiResponse>) {
    userViewModel._progressBar.value = true
    result.onSuccess { userViewModel.response.value = it; userViewModel.refreshUser(context) }
        .onFailure { userViewModel.error.value = it.message }
    val activity = context as? Activity ?: return
    if (activity.isFinishing) return
    result.onSuccess {
        val dialog = DialogFactoryHolder.create(activity)
        DialogBuilderHelpers.setTitle(dialog, "Success", 0)
        DialogBuilderHelpers.setMessage(dialog, it.msg, 0)
        DialogBuilderHelpers.setCloseButton(dialog, "Close")
    }.onFailure { DialogExt.showError(activity, it) }
}
