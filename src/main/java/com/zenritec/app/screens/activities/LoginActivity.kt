/*
 * Shows the sign-in screen, with e-mail and password fields, sign-up and forgotten-password links,
 * and a link-device button, each wired to a listener that gets this activity and its own index.
 * Creating the screen also clears secure storage. Touches outside the focused field clear focus
 * and hide the keyboard. The two companion helpers open the forgotten-password or QR linking
 * screen with a fade transition, choosing the transition API by platform level.
 */
package com.zenritec.app.screens.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.ActivityMarker
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.LoginClickListener
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.LoadingAnimation
import com.zenritec.app.ui.LoadingDialogFactory
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton

@ActivityMarker
class LoginActivity : BaseActivity() {

    /**
     * Holds a loading dialog, built only on first access.
     */
    val viewModel by lazy { LoadingDialogFactory.create(this, LoadingAnimation(R.raw.io_loading_paperplane, 400)) }

    lateinit var session: AccountRepository
    /**
     * Unlike the other fields, this one is nullable, so the deleteAll call below goes through ?.
     */
    var secureStorage: FlutterSecureStorage? = null
    lateinit var loginButton: BootstrapButton
    lateinit var emailEditText: EditText
    lateinit var emailInputLayout: TextInputLayout
    lateinit var passwordEditText: EditText
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var forgetText: TextView
    lateinit var signUpText: TextView
    lateinit var linkDeviceButton: BootstrapButton


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        session = RequestFactoryHelper.createDefault()
        secureStorage = FlutterSecureStorage(this, emptyMap())
        loginButton = findViewById(R.id.loginButton)
        emailEditText = findViewById(R.id.emailEditText)
        emailInputLayout = findViewById(R.id.emailInputLayout)
        passwordEditText = findViewById(R.id.passwordEditText)
        passwordInputLayout = findViewById(R.id.passwordInputLayout)
        forgetText = findViewById(R.id.forgetText)
        signUpText = findViewById(R.id.signUpText)
        linkDeviceButton = findViewById(R.id.linkDeviceButton)

        signUpText.setOnClickListener(LoginClickListener(this, 0))
        loginButton.setOnClickListener(LoginClickListener(this, 1))
        forgetText.setOnClickListener(LoginClickListener(this, 2))
        linkDeviceButton.setOnClickListener(LoginClickListener(this, 3))
        // Runs each time onCreate runs, including re-creation after a configuration change.
        secureStorage?.deleteAll()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                // Screen-space bounds are compared with the press's raw screen coordinates. Only
                // ACTION_DOWN is checked, so a drag that starts inside a field does not hide the
                // keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view it landed on.
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun openForgetPassword(activity: LoginActivity) {
            val intent = Intent(activity, ForgetPasswordActivity::class.java)
            activity.startActivity(intent)
            // API 34 added overrideActivityTransition, and ZERO equals OVERRIDE_TRANSITION_OPEN,
            // the type for a screen being opened. Older levels use the deprecated
            // overridePendingTransition with the same fade pair.
            if (Build.VERSION.SDK_INT >= 34) {
                activity.overrideActivityTransition(
                    ZERO, R.anim.fade_in, R.anim.fade_out
                )
            } else {
                @Suppress("DEPRECATION") activity.overridePendingTransition(
                    R.anim.fade_in, R.anim.fade_out
                )
            }
        }

        @JvmStatic
        fun openLinkDevice(activity: LoginActivity) {
            val intent = Intent(activity, LinkDeviceQRActivity::class.java)
            activity.startActivity(intent)
            if (Build.VERSION.SDK_INT >= 34) {
                activity.overrideActivityTransition(
                    ZERO, R.anim.fade_in, R.anim.fade_out
                )
            } else {
                @Suppress("DEPRECATION") activity.overridePendingTransition(
                    R.anim.fade_in, R.anim.fade_out
                )
            }
        }
    }
}
