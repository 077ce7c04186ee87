package com.zenritec.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.viewModels
import com.vibox.play.R
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginCoroutine(activity: LoginActivity, username: String, password: String){
    val user = safeApiCall {
        activity.session.login(username, password)
    }

    // Dismissed before branching, so it closes on success and on every failure path.
    activity.viewModel.dismiss()
    if (user.isSuccess) {
        val result = user.getOrNull() as User?
        // The `!!` assumes a successful result is never null. A null secureStorage skips the token
        // write without error.
        activity.secureStorage?.write("token", result!!.token)
        SessionStore.saveUser(activity, result)

        // Scoped to this activity, which is finished a few lines below.
        val userViewModel: UserViewModel by activity.viewModels()
        userViewModel.setUserData(result)
        val intent = Intent(activity, HomeActivity::class.java)
        activity.startActivity(intent)
        // API 34 and later use overrideActivityTransition, and older versions use the deprecated
        // call. Both run after startActivity, so the fade applies to that launch.
        if (Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.fade_in,
                R.anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        activity.finish()
    } else {
        val error = user.exceptionOrNull()
        if (error is HttpStatusException) {
            val user = error.errorResponse
            // This error still carries a user in errorResponse. It is stored like a login, and the
            // activation screen opens instead of home.
            if (error.code == "ACCOUNT_NOT_ACTIVATED") {
                activity.secureStorage?.write("token", user!!.token)
                SessionStore.saveUser(activity, user)
                val userViewModel: UserViewModel by activity.viewModels()
                userViewModel.setUserData(user)

                // Open the activation screen
                val intent = Intent(activity, AccountActivationActivity::class.java)
                activity.startActivity(intent)
                if (Build.VERSION.SDK_INT >= 34) {
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                } else {
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
                activity.finish()
            } else {
                // Switched to Dispatchers.Main, so the toast shows whatever dispatcher this
                // function runs on.
                withContext(Dispatchers.Main){
                    Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            withContext(Dispatchers.Main){
                Toast.makeText(activity, error?.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
