/*
 * Saves a subscription row, runs a password change and shows its result in a dialog, and streams
 * the system animator duration scale. Each is a suspend extension on an existing receiver. The
 * view models supply the DAO, API and error handling. The flow collector emits a fresh reading
 * each time the trigger channel delivers an event.
 */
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

suspend fun HomeViewModel2.loadSubscription(
    et1: String,
    et2: String,
    et3: String,
    et4: String,
    et5: String
) {
    // The row is looked up by the source value first, so a match is updated instead of inserted
    // again; the other arguments are used only for a new row.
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
        // This runs after both branches, so loadingState ends true whether the change succeeded or
        // failed.
        loadingState.value = true

}

suspend fun FlowCollector<Float>.observeAnimatorScale(resolver: ContentResolver, animatorUri: Uri, observer: ContentObserver, trigger: Channel<Unit>, context: Context)
{
    // The observer is registered before the loop starts, and the finally block removes it when the
    // channel closes or collection is cancelled.
    resolver.registerContentObserver(animatorUri, false, observer)
    try {
        for (event in trigger) {
            // Each trigger event emits the current setting, and the value is 1f when the setting
            // is absent.
            emit(
                Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            ))
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }

}
