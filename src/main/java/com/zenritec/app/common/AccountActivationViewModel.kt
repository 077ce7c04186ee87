/*
 * Runs the activation screen's server calls in the caller's coroutine and shows each outcome in a
 * dialog. Both request methods read the stored user, disable the check and logout buttons around a
 * safeApiCall, then pass the Result to show, which picks the dialog. logout wipes local data
 * instead. The no-user case, logout and an already activated account all end in goToLogin.
 */
package com.zenritec.app.common

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.ui.DialogExt
import com.zenritec.app.ui.DialogFactory
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.clearAppData
import com.zenritec.app.ui.safeApiCall
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton

/**
 * The activation screen's work: resend the activation link (GET Auth/Resend/Activation/{id}), check
 * the activation (GET Auth/Check/Activation/{id}) and log out (GET Auth/Account/Logout). The buttons
 * are disabled while a request runs. An account that is activated is sent to log in.
 */
class AccountActivationViewModel : ViewModel() {

    private fun busy(busy: Boolean, vararg buttons: BootstrapButton) = buttons.forEach { it.isEnabled = !busy }

    suspend fun resendActivation(
        localStorage: LocalStorage, activity: Activity, description: TextView,
        resend: BootstrapButton, check: BootstrapButton, logout: BootstrapButton,
    ) {
        // With no stored user the screen goes straight to login and no request is made.
        val user = localStorage.user(activity) ?: return goToLogin(activity)
        busy(true, check, logout)
        val result = safeApiCall { RequestFactoryHelper.createDefault().activateUser(user) }
        busy(false, check, logout)
        show(activity, result, fresh = true)
    }

    suspend fun checkActivationAndNavigate(
        localStorage: LocalStorage, activity: Activity, description: TextView,
        resend: BootstrapButton, check: BootstrapButton, logout: BootstrapButton,
    ) {
        val user = localStorage.user(activity) ?: return goToLogin(activity)
        busy(true, check, logout)
        val result = safeApiCall { RequestFactoryHelper.createDefault().getUserById(user._id) }
        busy(false, check, logout)
        show(activity, result, fresh = false)
    }

    suspend fun logout(activity: Activity, localStorage: LocalStorage) {
        // The call's Result is ignored: secure storage and app data are wiped and the login screen
        // opened whether it succeeds or fails.
        safeApiCall { RequestFactoryHelper.createDefault().fetchDevices() }
        FlutterSecureStorage(activity, emptyMap()).deleteAll()
        clearAppData(activity)
        goToLogin(activity)
    }

    /**
     * A failed call shows the error and stops, and a success must be an ApiResponse. Code
     * ALREADY_ACTIVATED offers a button to log in. Any other code keeps the user here, with the
     * title Congratulations after a resend (fresh) and Sorry after a check. For example, checking
     * an unactivated account shows Sorry with the server's msg and a Close button.
     */
    private fun show(activity: Activity, result: Result<Any?>, fresh: Boolean) {
        if (result.isFailure) return DialogExt.showError(activity, result.exceptionOrNull())
        val response = result.getOrNull() as ApiResponse
        val dialog = DialogFactory.create(activity)
        if (response.code == "ALREADY_ACTIVATED") {
            DialogExt.setTitle(dialog, "Congratulations", 0, 6)
            DialogExt.setMessage(dialog, response.msg, 0, 6)
            DialogExt.setActionButton(dialog, "Go to Log In", R.drawable.btn_rounded_primary, -1) { goToLogin(activity) }
        } else {
            DialogExt.setTitle(dialog, if (fresh) "Congratulations" else "Sorry", 0, 6)
            DialogExt.setMessage(dialog, response.msg, 0, 6)
            DialogExt.setCloseButton(dialog, "Close", null, 6)
        }
    }

    private fun goToLogin(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        activity.finish()
    }
}
