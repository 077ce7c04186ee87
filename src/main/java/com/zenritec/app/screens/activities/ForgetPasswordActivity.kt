/*
 * Shows the forgot-password screen, with an email field, a next button and a back button. Both
 * buttons use ForgetPasswordClickListener and differ only in the integer each passes. A touch
 * override clears focus and hides the soft keyboard when the user taps outside the focused field.
 */
package com.zenritec.app.screens.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import androidx.activity.SystemBarStyle
import com.zenritec.app.common.BaseActivity
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.ForgetPasswordClickListener
import com.zenritec.app.common.LazyFormStateFactory
import com.zenritec.app.common.LocalStorage
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton

class ForgetPasswordActivity : BaseActivity() {

    val formState by lazy { LazyFormStateFactory(this) }
    private lateinit var localStorage: LocalStorage
    lateinit var emailEditText: TextInputEditText
    private lateinit var NextButton: BootstrapButton
    private lateinit var BackButton: MaterialButton
    lateinit var emailInputLayout: TextInputLayout

    // Clears focus and hides the keyboard when touching outside the focused text field.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Acts only on the press, so one tap clears focus once and the move and up events that
        // follow do nothing here.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val rect = Rect()
                // Global visible bounds are in screen coordinates, like rawX and rawY. For a field
                // spanning y 200–300, a press at rawY 500 falls outside, so focus is cleared.
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the view that was tapped still gets its click after
        // the keyboard hides.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        localStorage = LocalStorage.getInstance()
        FlutterSecureStorage(this, emptyMap())

        // Views exist only after setContentView; the listeners below rely on these lateinit
        // fields.
        emailEditText = findViewById(R.id.emailEditText)
        NextButton = findViewById(R.id.nextForgetPassword)
        BackButton = findViewById(R.id.backButton)
        emailInputLayout = findViewById(R.id.emailInputLayout)

        // The same listener class serves both buttons, built with 0 for next and 1 for back.
        NextButton.setOnClickListener(ForgetPasswordClickListener(this, 0))
        BackButton.setOnClickListener(ForgetPasswordClickListener(this, 1))
    }
}
