/*
 * Runs a six-field one-time-code entry screen: onCreate binds the digit fields and buttons, gives
 * each button a ResetOtpClickListener with this activity and an index, and starts the resend
 * countdown. getOtpCode joins the six fields into one string. A ViewFinder callback fills the
 * subtitle with the user's phone or email, chosen by a value in secure storage. The running resend
 * timer is kept in a field so that a restart or onDestroy can cancel it, and every lateinit view
 * must be bound in onCreate before a listener or the timer uses it.
 */
package com.zenritec.app.screens.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity2
import com.zenritec.app.ui.DialogCallbacks
import com.zenritec.app.models.User
import com.zenritec.app.ui.FieldTextWatcher
import com.zenritec.app.ui.OtpViewModelFactory
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.common.ResendCountdownTimer as ResendCountDownTimer
import com.zenritec.app.ui.ResetOtpClickListener
import com.zenritec.app.ui.ScreenMarker
import com.zenritec.app.ui.UserViewModel
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton

@ScreenMarker
class ResetOtpActivity : BaseActivity2() {


    private val viewModel by viewModels<UserViewModel>()
    /**
     * lazy takes OtpViewModelFactory(this, 0) as its initializer, so that initializer runs once,
     * on the first read of uiState, not when the activity is constructed.
     */
    val uiState: DialogCallbacks by lazy(OtpViewModelFactory(this, 0))

    lateinit var OtpDigit1: EditText
    lateinit var OtpDigit2: EditText
    lateinit var OtpDigit3: EditText
    lateinit var OtpDigit4: EditText
    lateinit var OtpDigit5: EditText
    lateinit var OtpDigit6: EditText
    lateinit var subtitleTextView: TextView

    lateinit var checkOtpButton: MaterialButton
    lateinit var backButton: MaterialButton

    lateinit var resendOtpButton: BootstrapButton

    lateinit var secureStorage: FlutterSecureStorage
    lateinit var sessionStore: AccountRepository

    /**
     * This is null until the first countdown starts, and it is kept so a new countdown or
     * onDestroy can cancel the running timer.
     */
    var resendTimer: CountDownTimer? = null
    /**
     * 30000 ms is 30 seconds, and startResendCountdown sets it back to this value before each
     * timer.
     */
    var resendIntervalMillis: Long = 30000L

    // Clear focus and hide the keyboard when tapping outside the focused field
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only touch-down is checked, and its raw screen coordinates match the global visible rect
        // taken below, so a tap inside the field keeps focus.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both system bars are made transparent before super.onCreate and the layout are set.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_otp)
        sessionStore = RequestFactoryHelper.createDefault()
        secureStorage = FlutterSecureStorage(this, emptyMap())
        OtpDigit1 = findViewById(R.id.otp_digit_1)
        OtpDigit2 = findViewById(R.id.otp_digit_2)
        OtpDigit3 = findViewById(R.id.otp_digit_3)
        OtpDigit4 = findViewById(R.id.otp_digit_4)
        OtpDigit5 = findViewById(R.id.otp_digit_5)
        OtpDigit6 = findViewById(R.id.otp_digit_6)

        checkOtpButton = findViewById(R.id.checkOtpButton)
        backButton = findViewById(R.id.backButton)
        subtitleTextView = findViewById(R.id.subtitlePage)

        resendOtpButton = findViewById(R.id.resendOtpButton)

        // All three buttons get the same listener type and differ only in the index: 0 for check,
        // 1 for back and 2 for resend.
        checkOtpButton.setOnClickListener(ResetOtpClickListener(this, 0))
        backButton.setOnClickListener(ResetOtpClickListener(this, 1))
        resendOtpButton.setOnClickListener(ResetOtpClickListener(this, 2))


        // Each watcher gets its own field, the next field and 1, and the sixth gets null because
        // no field follows it.
        OtpDigit1.addTextChangedListener(FieldTextWatcher(OtpDigit1, OtpDigit2, 1))
        OtpDigit2.addTextChangedListener(FieldTextWatcher(OtpDigit2, OtpDigit3, 1))
        OtpDigit3.addTextChangedListener(FieldTextWatcher(OtpDigit3, OtpDigit4, 1))
        OtpDigit4.addTextChangedListener(FieldTextWatcher(OtpDigit4, OtpDigit5, 1))
        OtpDigit5.addTextChangedListener(FieldTextWatcher(OtpDigit5, OtpDigit6, 1))
        OtpDigit6.addTextChangedListener(FieldTextWatcher(OtpDigit6, null, 1))
        ViewFinder.bind(this) { value ->
            // DispatchingFunction(this, 13): the subtitle names where the code was sent.
            val user = value as User
            val s = secureStorage.read("sendOtpWay")
            val builder: StringBuilder
            val phone: String?
            if (s == "whatsapp") {
                builder = StringBuilder("Please provide the otp sent to your Whatsapp number (")
                phone = user.phone
            } else {
                builder = StringBuilder("Please provide the otp sent to your Email Account (")
                phone = user.email
            }
            // StringBuilder appends a null phone or email as the text null.
            builder.append(phone)
            builder.append(')')
            subtitleTextView.text = builder.toString()
        }
        // This call comes last because the countdown disables resendOtpButton, which must already
        // be bound.
        startResendCountdown()
    }


    /**
     * Empty fields add nothing, so the result can be shorter than six characters: digits 1, 2,
     * empty, 4, 5, 6 give 12456.
     */
    fun getOtpCode(): String {
        return "${OtpDigit1.text}${OtpDigit2.text}${OtpDigit3.text}${OtpDigit4.text}${OtpDigit5.text}${OtpDigit6.text}"
    }


    /**
     * Resets the interval to 30 seconds, disables the resend button, cancels any running timer and
     * starts a new ResendCountDownTimer with this activity, the interval and 3. Cancelling first
     * keeps two timers from running at once.
     */
    fun startResendCountdown() {
        resendIntervalMillis = 30000L
        resendOtpButton.isEnabled = false
        resendTimer?.cancel()
        resendTimer = ResendCountDownTimer(this, resendIntervalMillis, 3).start()
    }

    /**
     * The timer is cancelled so it stops ticking against a destroyed activity, and the safe call
     * skips it if no countdown ever started.
     */
    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel()
    }
}
