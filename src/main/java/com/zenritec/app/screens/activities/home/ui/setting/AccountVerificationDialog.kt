/*
 * Shows a bottom-sheet dialog where the user types a six-digit one-time code to verify either a
 * phone number or an email address. onCreateView inflates the layout, checks that every required
 * view exists, keeps the used ones in a ViewBindingHolder and reads the "Label" argument.
 * onViewCreated then gets the activity-scoped UserViewModel, starts coroutines on the fragment's
 * lifecycle scope and starts the resend countdown straight away. The account coroutine waits for a
 * non-null account, then sets the subtitle, wires the buttons and digit fields, and fires the
 * resend handler once. The dialog owns the countdown timer and cancels it when its view is
 * destroyed.
 */
package com.zenritec.app.screens.activities.home.ui.setting

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.ui.BaseDialogFragment
import com.zenritec.app.ui.FragmentLaunchBlock
import com.zenritec.app.ui.FieldTextWatcher
import com.zenritec.app.ui.OtpDialogClickListener
import com.zenritec.app.ui.findChildView
import com.zenritec.app.ui.ScreenEntryPoint
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.ui.ViewBindingHolder
import com.zenritec.app.ui.ViewFinder
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import com.zenritec.app.utils.widgets.BootstrapButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@ScreenEntryPoint
class AccountVerificationDialog : BaseDialogFragment() {

    /**
     * Holds the running resend countdown so that a restart or view destruction can cancel it; null
     * before startResendCountdown first runs and after onDestroyView.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onViewCreated; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UserViewModel
    /**
     * Milliseconds left on the resend countdown: reset to 30 000 on each start, updated on every
     * tick, and 0 once the timer finishes.
     */
    var timeoutMillis: Long = 30_000L
    /**
     * Only "verifyPhone" and "verifyEmail" produce subtitle text; any other value leaves the
     * subtitle empty.
     */
    lateinit var label: String

    /**
     * Set in onCreateView; the coroutine and the timer dereference it with !!, so they must only
     * run once the view exists.
     */
    var binding: ViewBindingHolder? = null

    /**
     * The six fields are copied from binding inside the account coroutine, so they stay
     * uninitialized until the account arrives.
     */
    lateinit var otpDigit1: EditText
    lateinit var otpDigit2: EditText
    lateinit var otpDigit3: EditText
    lateinit var otpDigit4: EditText
    lateinit var otpDigit5: EditText
    lateinit var otpDigit6: EditText

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.bottom_sheet_account_verification, container, false)

        // Builds the exception thrown when a lookup fails, naming the view by the full resource
        // name of its ID.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each view is looked up by ID and cast to its expected type, and a null result throws at
        // once, so a broken layout fails while inflating instead of on first use.
        val backButton = ViewFinder.findChildView(root, R.id.backButton) as MaterialButton?
            ?: throw missingView(R.id.backButton)
        val checkOtpButton = ViewFinder.findChildView(root, R.id.checkOtpButton) as MaterialButton?
            ?: throw missingView(R.id.checkOtpButton)
        val labelsignUpText = ViewFinder.findChildView(root, R.id.labelsignUpText) as TextView?
            ?: throw missingView(R.id.labelsignUpText)
        val otpDigit1 = ViewFinder.findChildView(root, R.id.otp_digit_1) as EditText?
            ?: throw missingView(R.id.otp_digit_1)
        val otpDigit2 = ViewFinder.findChildView(root, R.id.otp_digit_2) as EditText?
            ?: throw missingView(R.id.otp_digit_2)
        val otpDigit3 = ViewFinder.findChildView(root, R.id.otp_digit_3) as EditText?
            ?: throw missingView(R.id.otp_digit_3)
        val otpDigit4 = ViewFinder.findChildView(root, R.id.otp_digit_4) as EditText?
            ?: throw missingView(R.id.otp_digit_4)
        val otpDigit5 = ViewFinder.findChildView(root, R.id.otp_digit_5) as EditText?
            ?: throw missingView(R.id.otp_digit_5)
        val otpDigit6 = ViewFinder.findChildView(root, R.id.otp_digit_6) as EditText?
            ?: throw missingView(R.id.otp_digit_6)
        val resendOtpButton = ViewFinder.findChildView(root, R.id.resendOtpButton) as BootstrapButton?
            ?: throw missingView(R.id.resendOtpButton)
        val subtitlePage = ViewFinder.findChildView(root, R.id.subtitlePage) as TextView?
            ?: throw missingView(R.id.subtitlePage)
        val titlePage = ViewFinder.findChildView(root, R.id.titlePage) as TextView?
            ?: throw missingView(R.id.titlePage)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = root as ConstraintLayout
        val holder = ViewBindingHolder()
        holder.backButton = backButton
        holder.checkOtpButton = checkOtpButton
        holder.otpDigit1 = otpDigit1
        holder.otpDigit2 = otpDigit2
        holder.otpDigit3 = otpDigit3
        holder.otpDigit4 = otpDigit4
        holder.otpDigit5 = otpDigit5
        holder.otpDigit6 = otpDigit6
        holder.resendOtpButton = resendOtpButton
        holder.subtitlePage = subtitlePage
        binding = holder

        arguments?.getString("CustomInput")
        // With no arguments or no "Label" key the label becomes "", which matches neither subtitle
        // branch.
        label = arguments?.getString("Label") ?: ""

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the activity as the store owner, this dialog gets the same UserViewModel instance
        // as the activity and its other fragments.
        viewModel = ViewModelProviderFactory(requireActivity()).get(UserViewModel::class.java)

        // Each block gets this fragment and its own kind number, and all of them are cancelled
        // with the lifecycle scope.
        lifecycleScope.launch(block = FragmentLaunchBlock(this, null, 1))
        lifecycleScope.launch(block = FragmentLaunchBlock(this, null, 3))
        lifecycleScope.launch(block = FragmentLaunchBlock(this, null, 5))
        // LambdaDispatcher kind 3's body, run with the account once it is known: the message names where
        // the code goes, the buttons and digit fields are joined, and a first code is sent.
        lifecycleScope.launch {
            // Suspends until the account flow emits a non-null value and uses only that first
            // value; the user inside it must be non-null.
            val user = viewModel.account.filterNotNull().first().user!!
            var str2 = ""
            // For example, label "verifyEmail" gives "Please provide the otp sent to your email ("
            // + user.email + ")".
            when (label) {
                "verifyPhone" -> str2 = "Please provide the otp sent to your phone number (" + user.phone + ')'
                "verifyEmail" -> str2 = "Please provide the otp sent to your email (" + user.email + ')'
            }
            binding!!.subtitlePage.text = str2
            otpDigit1 = binding!!.otpDigit1
            otpDigit2 = binding!!.otpDigit2
            otpDigit3 = binding!!.otpDigit3
            otpDigit4 = binding!!.otpDigit4
            otpDigit5 = binding!!.otpDigit5
            otpDigit6 = binding!!.otpDigit6
            // One listener class handles all three buttons, told apart by the codes 0 for check, 1
            // for resend and 2 for back.
            binding!!.checkOtpButton.setOnClickListener(OtpDialogClickListener(this@AccountVerificationDialog, 0))
            binding!!.resendOtpButton.setOnClickListener(OtpDialogClickListener(this@AccountVerificationDialog, 1))
            binding!!.backButton.setOnClickListener(OtpDialogClickListener(this@AccountVerificationDialog, 2))
            // Each digit field hands focus on to the next one.
            otpDigit1.addTextChangedListener(FieldTextWatcher(otpDigit1, otpDigit2, 1))
            otpDigit2.addTextChangedListener(FieldTextWatcher(otpDigit2, otpDigit3, 1))
            otpDigit3.addTextChangedListener(FieldTextWatcher(otpDigit3, otpDigit4, 1))
            otpDigit4.addTextChangedListener(FieldTextWatcher(otpDigit4, otpDigit5, 1))
            otpDigit5.addTextChangedListener(FieldTextWatcher(otpDigit5, otpDigit6, 1))
            // The last field passes null as its next target because there is no seventh field.
            otpDigit6.addTextChangedListener(FieldTextWatcher(otpDigit6, null, 1))
            // Calling the resend handler directly with a null view sends the first code without a
            // tap.
            OtpDialogClickListener(this@AccountVerificationDialog, 1).onClick(null)
        }
        // This runs at once, not after the account coroutine, so the resend button is disabled and
        // counting from view creation even while the account is still loading.
        startResendCountdown()
    }

    fun startResendCountdown() {
        // Each call restarts from the full 30 seconds.
        timeoutMillis = 30_000L
        (binding!!.resendOtpButton as BootstrapButton).isEnabled = false
        // Cancelling the previous timer first stops two timers from writing to the same button.
        countDownTimer?.cancel()
        // ResendCountDownTimer's ACCOUNT_VERIFICATION kind (that shared timer is not in the build): the resend
        // button counts the seconds down, then is enabled again.
        countDownTimer = object : CountDownTimer(timeoutMillis, 1000) {
            // Called about every 1000 ms while time remains.
            override fun onTick(timeRemaining: Long) {
                timeoutMillis = timeRemaining
                // Integer division truncates, so 29 400 ms remaining shows "Resend in 29".
                val timeInSeconds = (timeRemaining / 1000).toInt()
                (binding!!.resendOtpButton as BootstrapButton).text = "Resend in $timeInSeconds"
            }

            override fun onFinish() {
                // Reached only after the full interval has passed; it enables the button for
                // another request.
                timeoutMillis = 0
                (binding!!.resendOtpButton as BootstrapButton).isEnabled = true
                (binding!!.resendOtpButton as BootstrapButton).text = "Resend OTP"
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so no tick or finish writes to views that no longer
        // exist.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    companion object
}
