/*
 * Shows the account-activation screen, where three buttons hand the resend, check and logout work
 * to AccountActivationViewModel in lifecycleScope coroutines. The view model gets the storage and
 * the views so it can update them itself. A 30-second countdown disables the resend button on
 * entry and after each resend. onCreate must assign every lateinit view before any listener or
 * countdown can touch them.
 */
package com.zenritec.app.screens.activities

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.vibox.play.R
import com.zenritec.app.common.AccountActivationViewModel
import com.zenritec.app.common.AccountState
import com.zenritec.app.common.ActivityCallback
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import com.zenritec.app.common.BaseActivity
import com.zenritec.app.common.LocalStorage
import com.zenritec.app.common.ResendCountdownTimer
import com.zenritec.app.common.ViewUtils
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton
import kotlinx.coroutines.launch

class AccountActivationActivity : BaseActivity() {

    private val state by lazy { AccountState(this) }
    private lateinit var localStorage: LocalStorage

    private val viewModel: AccountActivationViewModel by viewModels()
    private var resendTimer: CountDownTimer? = null
    var resendDelayMillis: Long = 30000L
    lateinit var descriptionText: TextView
    lateinit var ResendButton: BootstrapButton
    private lateinit var CheckActivationButton: BootstrapButton
    private lateinit var LogoutButton: BootstrapButton

    /**
     * Resets the delay to 30000 ms and disables resend. It cancels any running timer before
     * building a new one, so two countdowns never run against the same button.
     */
    private fun startResendCountdown() {
        resendDelayMillis = 30000L
        ResendButton.isEnabled = false
        resendTimer?.cancel()
        resendTimer = ResendCountdownTimer(this, resendDelayMillis, 0).start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and passes the same default style for both arguments.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_activation)
        localStorage = LocalStorage.getInstance()
        FlutterSecureStorage(this, emptyMap())

        // These lookups only work after setContentView, and the listeners and startResendCountdown
        // read the lateinit fields they fill.
        descriptionText = findViewById(R.id.descriptionPage)
        ResendButton = findViewById(R.id.resendLinkButton)
        CheckActivationButton = findViewById(R.id.checkActivationButton)
        LogoutButton = findViewById(R.id.logoutButton)

        // The countdown starts at once, without waiting for the launched resend to finish, so the
        // button stays disabled even if the request fails.
        ResendButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.resendActivation(localStorage, this@AccountActivationActivity, descriptionText, ResendButton, CheckActivationButton, LogoutButton)
            }
            startResendCountdown()
        }
        CheckActivationButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.checkActivationAndNavigate(localStorage, this@AccountActivationActivity, descriptionText, ResendButton, CheckActivationButton, LogoutButton)
            }
        }
        LogoutButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.logout(this@AccountActivationActivity, localStorage)
            }
        }
        ViewUtils.register(this, ActivityCallback(this, 1))
        // Starts the first countdown, so resend is blocked for 30 s after the screen opens.
        startResendCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it cannot keep ticking against this destroyed activity's
        // button.
        resendTimer?.cancel()
    }
}
