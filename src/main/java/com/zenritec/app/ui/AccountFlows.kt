package com.zenritec.app.ui

import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.activity.viewModels
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ApiResponseRegister
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.screens.activities.ChangePasswordActivity
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.SignUpActivity
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/*
 * The account part's flows that end a screen's request: link this phone after a QR approval, and
 * register a new account (moved here from ActivationCoroutine.kt, whose other functions need the live
 * TV part).
 */

/**
 * Links this device (identified by [uri]) and reports the outcome over the socket to session [uri1].
 */
suspend fun activateDevice(uri: String?, activity: LinkDeviceQRActivity, uri1: String) {
        val dialog by activity.qrBrushLazy

        val device = LinkedDevice(
            auth_token   = uri ?: "",
            is_tv        = isTelevision(activity)
        )

        val result = safeApiCall { activity.session.removeLinkedDevice(device) }

        if (result.isSuccess) {
            dialog.dismiss()
            val response = result.getOrNull() as ApiResponse?
            activity.secureStorage.write("token", response!!.token.toString())
            SessionStore.saveUser(activity, response!!.user)
            val userViewModel: UserViewModel by activity.viewModels()
            userViewModel.setUser(response.user)
            // The session is told it finished before SocketManager.reset() runs; if the socket is
            // null, no notice is sent.
            SocketManager.socket?.emit("activation-finished", uri1)
            SocketManager.reset()
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                // Clearing the task leaves MainActivity as the only screen, so Back cannot return
                // to the QR linking screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()

        } else {
            dialog.dismiss()
            val error = result.exceptionOrNull()
            if (error is HttpStatusException)
            {
                // The server's errorMessage is reported instead of the exception's generic
                // message.
                val obj = JSONObject()
                obj.put("socketID", uri1)
                obj.put("message", error.errorMessage)
                SocketManager.socket?.emit("activation-failed", obj)
                // The dialog touches views, so it is switched to the main thread whichever
                // dispatcher made the call.
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, error.errorMessage, Toast.LENGTH_LONG).show()

                }
            }
            else {
                // org.json drops a key whose value is null, so a failure without a message is sent
                // with only socketID.
                val obj = JSONObject()
                obj.put("socketID", uri1)
                obj.put("message", error?.message)
                SocketManager.socket?.emit("activation-failed",obj)
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, error?.message, Toast.LENGTH_LONG).show()

                }
            }

        }
    }
/**
 * Registers a new account with the values entered in the form.
 * On success shows a confirmation dialog; on failure shows an error dialog.
 */
suspend fun signUp(activity: SignUpActivity, et1: String, et2: String, et3: String, et5: String) {
        val dialog = activity.viewModel

        val result = safeApiCall { com.zenritec.app.ui.SignUpLambda(activity, et1, et2, et3, et5).invoke() as retrofit2.Response<*> }

        if (result.isSuccess) {
            val response = result.getOrThrow() as ApiResponseRegister?
            dialog.dismiss()
            val alert = DialogFactory.create(activity)
            DialogExt.setTitle(alert, "Congratulations", Color.BLACK, 2)
            DialogExt.setMessage(alert, response!!.msg, Color.BLACK, 2)
            DialogExt.setActionButton(alert, "Go to Log In", R.drawable.btn_rounded_primary, Color.WHITE) { activity.finish()
            }
        } else {
            val error = result.exceptionOrNull()
            dialog.dismiss()
            withContext(Dispatchers.Main) {
                DialogExt.showError(activity, error)

            }
        }
    }

/**
 * Sets the new password of the forgotten-password flow (POST Auth/Change/Password {email, password,
 * otp}); on success the way back is to log in (as ActionCoroutine kind 1).
 */
suspend fun changePasswordRequest(activity: ChangePasswordActivity, email: String, password: String, otp: String) {
    val result = safeApiCall { activity.session.changePassword(email, password, otp) }
    if (result.isSuccess) {
        activity.viewModel.dismiss()
        val response = result.getOrNull() as ApiResponse?
        val dialog = DialogFactory.create(activity)
        DialogExt.setTitle(dialog, "Success", 0, 6)
        // A successful result with a null response throws here.
        DialogExt.setMessage(dialog, response!!.msg, 0, 6)
        DialogExt.setActionButton(dialog, "Go to Log In", R.drawable.btn_rounded_primary, -1) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()
        }
    } else {
        val e = result.exceptionOrNull()
        activity.viewModel.dismiss()
        if (e is HttpStatusException && e.code == "EMAIL_NOT_FOUND") {
            val dialog = DialogFactory.create(activity)
            DialogExt.setTitle(dialog, "Sorry", 0, 6)
            DialogExt.setMessage(dialog, e.errorMessage, 0, 6)
            DialogExt.setCloseButton(dialog, "Close", null, 6)
        } else {
            withContext(Dispatchers.Main) { DialogExt.showError(activity, e) }
        }
    }
}

/**
 * A phone approved the TV's link code (token, approving socket): the poll stops, the dialog shows and
 * the TV links itself (POST Auth/Device/Link, is_tv), keeps the token and user, tells the phone
 * (activation-finished) and opens the TV home; a failure tells the phone (activation-failed) and
 * shows the message.
 */
fun onTvLoginApproved(activity: TVLoginActivity, token: String, socketId: String) {
    activity.timeoutTask?.let { activity.mainHandler.removeCallbacks(it) }
    activity.lazyState.value.onConfirm()
    activity.lifecycleScope.launch {
        val result = safeApiCall { RequestFactoryHelper.createDefault().removeLinkedDevice(LinkedDevice(token, true)) }
        if (result.isSuccess) {
            val response = result.getOrNull() as ApiResponse
            activity.secureStorage?.write("token", response.token.toString())
            SessionStore.saveUser(activity, response.user)
            activity.socket?.emit("activation-finished", socketId)
            activity.lazyState.value.dismiss()
            activity.startActivity(Intent(activity, TVHomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()
        } else {
            val error = result.exceptionOrNull()
            val message = (error as? HttpStatusException)?.errorMessage ?: error?.message
            activity.socket?.emit("activation-failed", JSONObject().put("socketID", socketId).put("message", message))
            activity.lazyState.value.dismiss()
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
