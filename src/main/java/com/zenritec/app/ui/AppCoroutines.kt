package com.zenritec.app.ui

import android.content.Intent
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's request run in its lifecycle scope, chosen by [kind]. Kind 7: the forgotten-password
 * screen looks the e-mail up (POST Auth/Forget/Password/Chooser without a way); the account's e-mail and
 * (masked) phone are kept as the session user, and the screen to choose where the code goes opens.
 */
class AppCoroutines(
    val target: Any?,
    val arg: Any?,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val activity = target as ForgetPasswordActivity
                val email = arg as String
                val result = safeApiCall { RequestFactoryHelper.createDefault().sendForgotPasswordChooser(email, "") }
                activity.formState.dismiss()
                if (result.isSuccess) {
                    val response = result.getOrNull() as ApiResponse
                    SessionStore.saveUser(activity, response.user)
                    activity.startActivity(Intent(activity, ChooseResetWayActivity::class.java))
                } else {
                    DialogExt.showError(activity, result.exceptionOrNull())
                }
            }
        }
    }
}
