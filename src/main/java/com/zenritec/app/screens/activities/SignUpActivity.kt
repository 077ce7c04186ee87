/*
 * Sets up the sign-up form. onCreate inflates the layout, binds five text fields with their input
 * layouts, the sign-in text and the sign-up button, and gives the back button, sign-in text and
 * sign-up button SignUpClickListener instances that each receive this activity and an index. The
 * views are kept as properties, unlike the local back button, so the activity can still reach them
 * after onCreate. Reading any of them before onCreate assigns it throws
 * UninitializedPropertyAccessException.
 */
package com.zenritec.app.screens.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity2
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.ScreenMarker
import com.zenritec.app.ui.SignUpClickListener
import com.zenritec.app.ui.SignUpViewModelFactory

@ScreenMarker
class SignUpActivity : BaseActivity2() {


    /**
     * lazy runs SignUpViewModelFactory(this, 0) as its initializer once, on the first access to
     * viewModel, not when the activity is constructed.
     */
    val viewModel by lazy(SignUpViewModelFactory(this, 0))
    /**
     * This is assigned in onCreate from RequestFactoryHelper.createDefault().
     */
    lateinit var sessionStore: AccountRepository


    lateinit var nameEditText: EditText
    lateinit var phoneEditText: EditText
    lateinit var emailEditText: EditText
    lateinit var passwordEditText: EditText
    lateinit var confirmPasswordEditText: EditText

    lateinit var nameInputLayout: TextInputLayout
    lateinit var phoneInputLayout: TextInputLayout
    lateinit var emailInputLayout: TextInputLayout
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var confirmPasswordInputLayout: TextInputLayout
    lateinit var SignInText: TextView


    lateinit var SignUpButton: MaterialButton


    // Clear focus and hide the keyboard when tapping outside the focused field
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only touch-down is checked, and its raw screen coordinates are compared with the focused
        // field's global visible rect, so a tap inside the field keeps focus and the keyboard.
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
        // The event is always forwarded, so the tapped view still receives it.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status and navigation bars are set before super.onCreate and setContentView.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // This must come before every findViewById below, because they look up views in this
        // layout.
        setContentView(R.layout.activity_sign_up)
        sessionStore = RequestFactoryHelper.createDefault()
        SignUpButton = findViewById(R.id.signUpButton)

        nameEditText = findViewById(R.id.namelEditText)
        nameInputLayout = findViewById(R.id.nameInputLayout)

        phoneEditText = findViewById(R.id.phonelEditText)
        phoneInputLayout = findViewById(R.id.phoneInputLayout)

        emailEditText = findViewById(R.id.emailEditText)
        emailInputLayout = findViewById(R.id.emailInputLayout)

        passwordEditText = findViewById(R.id.passwordEditText)
        passwordInputLayout = findViewById(R.id.passwordInputLayout)

        confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText)
        confirmPasswordInputLayout = findViewById(R.id.confirmPasswordInputLayout)

        SignInText = findViewById(R.id.signInText)
        // This is only a local, so the activity keeps no reference to it once its listener is
        // attached.
        val backButton = findViewById<MaterialButton>(R.id.backButton)

        // Each listener gets this activity and an index: 0 for the back button, 1 for the sign-in
        // text and 2 for the sign-up button.
        backButton.setOnClickListener(SignUpClickListener(this, 0))
        SignInText.setOnClickListener(SignUpClickListener(this, 1))
        SignUpButton.setOnClickListener(SignUpClickListener(this, 2))
    }
}
