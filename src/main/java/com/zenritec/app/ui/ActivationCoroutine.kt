package com.zenritec.app.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.activity.viewModels
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.SignUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Links this device (identified by [uri]) and reports the outcome over the socket to session [uri1].
 */
suspend fun activateDevice(uri: String?, activity: LinkDeviceQRActivity, uri1: String) {
        val dialog by activity.qrBrushLazy

        val device = LinkedDevice(
            id           = uri,
            television   = SuspendWorker.isTelevision(activity)
        )

        val result = SuspendWorker.safeApiCall { activity.linkDevice(device) }

        if (result.isSuccess) {
            dialog.dismiss()
            val response = result.getOrNull()
            activity.secureStorage?.write("token", response!!.token.toString())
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
                    activity.ErrorDialogTask(error)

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
                    activity.ErrorDialogTask(error)

                }
            }

        }
    }
suspend fun HomeViewModel2.loadSubscription(
    et1: String,
    et2: String,
    et3: String,
    et4: String,
    et5: String
) {
    // An existing row for et1 is written back unchanged; et2 to et5 are stored only when et1 is
    // new.
    val existing = videoDao.findByUrl(et1)
    if (existing != null) {
        videoDao.update(existing)
    } else {
        videoDao.insert(
            SubscriptionEntity(
                source = et1,
                userAgent = et2,
                referral = et3,
                httpHeader = et4,
                label = et5
            )
        )
    }
}

/**
 * Registers a new account with the values entered in the form.
 * On success shows a confirmation dialog; on failure shows an error dialog.
 */
suspend fun signUp(activity: SignUpActivity, et1: String, et2: String, et3: String, et5: String) {
        val dialog by activity.viewModel

        val result = SuspendWorker.safeApiCall { com.zenritec.app.ui.SignUpLambda(et1, et2, et3, et5) }

        if (result.isSuccess) {
            val response = result.getOrThrow()
            dialog.dismiss()
            activity.qrdialog {
                setTitle("Congratulations", Color.BLACK, 2)
                setMessage(response!!.msg, Color.BLACK, 2)
                setPositiveButton("Go to Log In", R.drawable.btn_rounded_primary, Color.WHITE) { activity.qrQrCodeScan()
                }
            }
        } else {
            val error = result.exceptionOrNull()
            dialog.dismiss()
            withContext(Dispatchers.Main) {
                activity.showSignUpError(error)

            }
        }
    }
suspend fun UserViewModel.changePassword(context: Context, current: String, password: String, updateType: String, username: String){

        val result = SuspendWorker.safeApiCall{ ChangePasswordContinuation(current, password , updateType, username)}
        if (result.isSuccess) {
            val response = result.getOrNull()
           updateFromResponse(response)
            (context as Activity).qrdialog {
                setTitle("Success")
                setMessage(response!!.msg)
                setPositiveButton(R.drawable.btn_rounded_primary, Color.WHITE, null)
            }

        } else {
            val error = result.exceptionOrNull()
           handleError(context, error)
        }
        // This is reached after both success and failure.
        loadingState.value = true

}

suspend fun FlowCollector<Float>.observeAnimatorScale(resolver: ContentResolver, animatorUri: Uri, observer: ContentObserver, trigger: Channel<Unit>, context: Context)
{
    // The observer is registered before the first trigger, so no change is missed between
    // subscribing and reading.
    resolver.registerContentObserver(animatorUri, false, observer)
    try {
        // Each trigger re-reads the scale, falling back to 1 when the setting is unset; the loop
        // ends when the channel closes.
        for (event in trigger) {
            emit(
                Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            ))
        }
    } finally {
        // This runs on channel close, cancellation or collector failure alike, so the observer
        // never outlives the flow.
        resolver.unregisterContentObserver(observer)
    }

}
