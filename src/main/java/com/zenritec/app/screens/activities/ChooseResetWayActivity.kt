/*
 * Offers two ways to reset a password, shown as cards, plus a back button, each wired to a
 * listener that gets this activity and its own index. After the views are found, it registers a
 * callback with ViewFinder that fills the phone and e-mail labels from a User object.
 */
package com.zenritec.app.screens.activities

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.ActivityMarker
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.models.User
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.ResetViewModelInitializer
import com.zenritec.app.ui.ResetWayClickListener
import com.zenritec.app.ui.UserViewModel
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

@ActivityMarker
class ChooseResetWayActivity : BaseActivity() {

    private val userViewModel: UserViewModel by viewModels()

    val viewModel by lazy(ResetViewModelInitializer(this, 0))
    lateinit var whatsappWayCard: MaterialCardView
    lateinit var emailWayCard: MaterialCardView
    lateinit var backButton: MaterialButton
    lateinit var phoneText: TextView
    lateinit var emailText: TextView
    lateinit var secureStorage: FlutterSecureStorage
    lateinit var session: AccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_reset_way)
        session = RequestFactoryHelper.createDefault()
        secureStorage = FlutterSecureStorage(this, emptyMap())

        backButton = findViewById(R.id.backButton)
        whatsappWayCard = findViewById(R.id.whatsappWay)
        emailWayCard = findViewById(R.id.emailWay)
        phoneText = findViewById(R.id.phoneText)
        emailText = findViewById(R.id.emailText)


        // Each view gets its own listener instance, told apart only by the second argument.
        backButton.setOnClickListener(ResetWayClickListener(this, 0))
        whatsappWayCard.setOnClickListener(ResetWayClickListener(this, 1))
        emailWayCard.setOnClickListener(ResetWayClickListener(this, 2))

        // The callback is registered only after the text views are bound, because it writes to
        // lateinit fields that would throw if they were still unset. A value that is not a User
        // fails the cast with ClassCastException.
        ViewFinder.register(this) { p ->
            // LambdaDispatcher(this, 10): the account's phone and e-mail on the two ways.
            val user = p as User
            phoneText.text = user.phone
            emailText.text = user.email
        }
    }

    companion object {
        const val ZERO = 0
    }
}
