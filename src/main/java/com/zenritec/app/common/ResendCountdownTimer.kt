package com.zenritec.app.common

import android.os.CountDownTimer
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.ResetOtpActivity

/**
 * The resend countdown of the account screens, ticking every second: action 0 the activation screen's
 * resend-link button, any other value the OTP screen's resend button. The button shows the seconds
 * left and is enabled again when the time is up.
 */
class ResendCountdownTimer(
    private val delegate: Any,
    timeoutInMillis: Long,
    private val action: Int,
) : CountDownTimer(timeoutInMillis, 1000) {

    override fun onTick(timeRemaining: Long) {
        val timeInSeconds = (timeRemaining / 1000).toInt()
        when (action) {
            ACCOUNT_ACTIVATION -> (delegate as AccountActivationActivity).apply {
                resendDelayMillis = timeRemaining
                ResendButton.text = "Resend in $timeInSeconds"
            }
            else -> (delegate as ResetOtpActivity).apply {
                resendIntervalMillis = timeRemaining
                resendOtpButton.text = "Resend in $timeInSeconds"
            }
        }
    }

    override fun onFinish() {
        when (action) {
            ACCOUNT_ACTIVATION -> (delegate as AccountActivationActivity).apply {
                resendDelayMillis = 0
                ResendButton.isEnabled = true
                ResendButton.text = "Resend Link"
            }
            else -> (delegate as ResetOtpActivity).apply {
                resendIntervalMillis = 0
                resendOtpButton.isEnabled = true
                resendOtpButton.text = "Resend OTP"
            }
        }
    }

    companion object {
        const val ACCOUNT_ACTIVATION = 0
    }
}
