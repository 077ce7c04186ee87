package com.zenritec.app.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.ResetOtpActivity
import kotlinx.coroutines.launch

/**
 * The choose-reset-way screen's clicks: 0 back; 1 send the code by WhatsApp, 2 by e-mail
 * (POST Auth/Forget/Password/Chooser {email, way}). The way is kept as "sendOtpWay" and the OTP
 * screen opens.
 */
class ResetWayClickListener(val activity: ChooseResetWayActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            activity.finish()
            return
        }
        val way = if (action == 1) "whatsapp" else "email"
        val email = ViewFinder.getCurrentUser(activity)?.email ?: ""
        activity.viewModel.onConfirm()
        activity.lifecycleScope.launch {
            val result = safeApiCall { activity.session.sendForgotPasswordChooser(email, way) }
            activity.viewModel.dismiss()
            if (result.isSuccess) {
                activity.secureStorage.write("sendOtpWay", way)
                activity.startActivity(Intent(activity, ResetOtpActivity::class.java))
            } else {
                DialogExt.showError(activity, result.exceptionOrNull())
            }
        }
    }
}
