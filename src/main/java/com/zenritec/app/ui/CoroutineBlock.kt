package com.zenritec.app.ui

import android.content.Intent
import android.widget.Toast
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.ChangePasswordActivity
import com.zenritec.app.screens.activities.ResetOtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The OTP screen's requests, chosen by [kind]: 29 checks the six-digit code
 * (POST Auth/Forget/Password/CheckOtp); a good code is kept as "otp" and the new-password screen opens.
 * 21 sends a new code the same way as before (POST Auth/Forget/Password/Chooser) and restarts the
 * resend countdown.
 */
class CoroutineBlock(val kind: Int, val target: Any?, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = target as ResetOtpActivity
        val email = ViewFinder.getCurrentUser(activity)?.email.orEmpty()
        when (kind) {
            29 -> {
                val otp = activity.getOtpCode()
                val result = safeApiCall { activity.sessionStore.verifyOtp(otp, email) }
                activity.uiState.dismiss()
                if (result.isSuccess) {
                    activity.secureStorage.write("otp", otp)
                    activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
                } else {
                    DialogExt.showError(activity, result.exceptionOrNull())
                }
            }
            else -> {
                val way = activity.secureStorage.read("sendOtpWay") ?: "email"
                val result = safeApiCall { activity.sessionStore.sendForgotPasswordChooser(email, way) }
                activity.uiState.dismiss()
                if (result.isSuccess) {
                    activity.startResendCountdown()
                    Toast.makeText(activity, (result.getOrNull() as ApiResponse).msg, Toast.LENGTH_LONG).show()
                } else {
                    DialogExt.showError(activity, result.exceptionOrNull())
                }
            }
        }
    }
}
