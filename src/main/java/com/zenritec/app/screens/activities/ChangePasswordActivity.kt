/*
 * Presents a password form with two fields, their input layouts and a submit button, and wires the
 * back and submit buttons to listeners that receive this activity. onCreate must finish before
 * those listeners or any other code read the lateinit views, session or storage, since reading
 * them earlier throws. dispatchTouchEvent watches every touch. When a press lands outside the
 * focused text field, it drops focus and hides the keyboard before passing the event on.
 */
package com.zenritec.app.screens.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.ActivityMarker
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.ChangePasswordClickListener
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.UserViewModel
import com.zenritec.app.ui.ViewModelInitializer
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

@ActivityMarker
class ChangePasswordActivity : BaseActivity() {

    /**
     * Activity-scoped through the viewModels delegate, so the same instance survives configuration
     * changes.
     */
    private val userViewModel: UserViewModel by viewModels()

    val viewModel by lazy(ViewModelInitializer(this, 0))

    lateinit var passwordEditText: EditText
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var confirmPasswordEditText: EditText
    lateinit var confirmPasswordInputLayout: TextInputLayout
    lateinit var changePasswordButton: MaterialButton
    lateinit var secureStorage: FlutterSecureStorage
    lateinit var session: AccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status and navigation bars are made transparent before the layout is set, so the content
        // can draw behind them.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        session = RequestFactoryHelper.createDefault()
        secureStorage = FlutterSecureStorage(this, emptyMap())
        passwordEditText = findViewById(R.id.passwordEditText)
        passwordInputLayout = findViewById(R.id.passwordInputLayout)
        confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText)
        confirmPasswordInputLayout = findViewById(R.id.confirmPasswordInputLayout)
        changePasswordButton = findViewById(R.id.checkPasswordButton)
        val backButton = findViewById<MaterialButton>(R.id.backButton)
        // Both buttons get the same listener type, and the second argument is all that tells the
        // two instances apart.
        backButton.setOnClickListener(ChangePasswordClickListener(this, 0))
        changePasswordButton.setOnClickListener(ChangePasswordClickListener(this, 1))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                // getGlobalVisibleRect fills screen coordinates, which match the event's rawX and
                // rawY. For example, a press at (500, 900) lies outside a field spanning (40,
                // 300)-(1040, 420), so focus is cleared.
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    // Hide the keyboard
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // Because super is always called, the press still reaches the view under it, so tapping
        // another field or button works in the same touch.
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val ZERO = 0
    }
}
