/*
 * A one-second countdown drives the resend or expiry UI of one of four screens. The screen is
 * chosen by the action code. On each tick, the matching screen gets a "Resend in N" label, or for
 * a payment package a minutes-and-seconds label, and where that screen has a stored remaining time
 * it is updated. When the countdown finishes, the stored time is reset to 0 and the resend button
 * is re-enabled, or the payment view is hidden and marked expired. The caller must pass a delegate
 * whose type matches the action; otherwise the casts throw.
 */
package com.zenritec.app.ui

import android.os.CountDownTimer
import android.view.View
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.ResetOtpActivity
import com.zenritec.app.screens.activities.billing.PayPackage
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog

/**
 * The delegate is cast on every tick and on finish, so an AccountActivationActivity must come with
 * action 0, an AccountVerificationDialog with action 1, and a PayPackage with action 2. Any other
 * action expects a ResetOtpActivity.
 */
class ResendCountDownTimer constructor(
        private val delegate: Any,
        timeoutInMillis: Long,
        private val action: Int
    ) : CountDownTimer(timeoutInMillis, 1000) {

        /**
         * This is a shorthand for the payment case that fixes the action to PAY_PACKAGE.
         */
        constructor(timeoutInMillis: Long, payPackage: PayPackage) : this(payPackage, timeoutInMillis, PAY_PACKAGE)

        override fun onTick(timeRemaining: Long) {
            // Any action other than the three constants goes to the ResetOtpActivity branch.
            when (action) {
                ACCOUNT_ACTIVATION -> {
                    (delegate as AccountActivationActivity).apply {
                        resendTimerTimeoutMillis = timeRemaining
                        // Integer division truncates, so 4999 ms remaining shows "Resend in 4".
                        val timeInSeconds = (timeRemaining / 1000).toInt()
                        ResendButton.text = "Resend in $timeInSeconds"
                    }
                }
                ACCOUNT_VERIFICATION -> {
                    (delegate as AccountVerificationDialog).apply {
                        timeoutInMillis = timeRemaining
                        val timeInSeconds = (timeRemaining / 1000).toInt()
                        @Suppress("SuspiciousIndentation")
                        binding.resendWhatsApp.text = "Resend in $timeInSeconds"
                    }
                }
                PAY_PACKAGE -> {
                    (delegate as PayPackage).apply {
                        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds and
                        // is shown as "2 Minute : 05 Second".
                        val seconds: Long = timeRemaining / 1000
                        val minutes: Long = seconds / 60
                        val remainingSeconds: Long = seconds % 60
                        binding.tvTime.text =
                            String.format("%d Minute : %02d Second", minutes, remainingSeconds)
                    }
                }
                else -> {
                    (delegate as ResetOtpActivity).apply {
                        resendIntervalMillis = timeRemaining
                        val timeInSeconds = (timeRemaining / 1000).toInt()
                        @Suppress("SuspiciousIndentation")
                        resendOtpButton.text = "Resend in $timeInSeconds"
                    }
                }
            }
        }

        override fun onFinish() {
            when (action) {
                ACCOUNT_ACTIVATION -> {
                    (delegate as AccountActivationActivity).apply {
                        resendTimerTimeoutMillis = 0
                        ResendButton.isEnabled = true
                        ResendButton.text = "Resend Link"
                    }
                }
                ACCOUNT_VERIFICATION -> {
                    (delegate as AccountVerificationDialog).apply {
                        timeoutInMillis = 0
                        binding.resendWhatsApp.isEnabled = true
                        binding.resendWhatsApp.text = "Resend OTP"
                    }
                }
                PAY_PACKAGE -> {
                    (delegate as PayPackage).apply {
                        // Unlike the other branches, no stored timeout is reset here; the payment
                        // section is hidden and the time label reads "Expired".
                        binding.payment.visibility = View.GONE
                        binding.tvTime.text = "Expired"
                    }
                }
                else -> {
                    (delegate as ResetOtpActivity).apply {
                        resendIntervalMillis = 0
                        resendOtpButton.isEnabled = true
                        resendOtpButton.text = "Resend OTP"
                    }
                }
            }
        }

        companion object {
            const val ACCOUNT_ACTIVATION = 0
            const val ACCOUNT_VERIFICATION = 1
            const val PAY_PACKAGE = 2
        }
    }
