package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.ForgetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A screen's request run in its lifecycle scope, chosen by [kind]. Kind 7: the forgotten-password
 * screen looks the e-mail up (POST Auth/Forget/Password/Chooser without a way); the account's e-mail and
 * (masked) phone are kept as the session user, and the screen to choose where the code goes opens.
 * The account settings' requests ([target] the settings' user view model, [context] the screen): kind 28
 * a new password (POST Auth/Account/Change/Password), kind 29 the picture at a Uri (POST
 * Auth/Account/Change/Picture, multipart).
 */
class AppCoroutines(
    val target: Any?,
    val arg: Any?,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    var context: Context? = null

    constructor(target: Any?, context: Context, arg: Any?, completion: Any?, kind: Int) : this(target, arg, completion, kind) {
        this.context = context
    }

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
            28 -> {
                val result = safeApiCall { AppContextStore.apiService().changePassword(arg as ChangePassword) }
                showAccountResult(target as UserViewModel, context!!, result)
            }
            29 -> {
                val uri = arg as Uri
                val bytes = withContext(Dispatchers.IO) { context!!.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
                val type = context!!.contentResolver.getType(uri) ?: "image/jpeg"
                val part = MultipartBody.Part.createFormData("image", uri.lastPathSegment ?: "picture", bytes.toRequestBody(type.toMediaType()))
                val result = safeApiCall { AppContextStore.apiService().changePicture(part) }
                showAccountResult(target as UserViewModel, context!!, result)
            }
        }
    }
}
