/*
 * Shows the settings screen. It builds a view binding from the inflated layout, fills in the user
 * name and the label of the provider chosen from DohProviders, starts a settings-loading coroutine
 * tied to the view's lifecycle, and asks the activity-scoped UserViewModel to load the user.
 * Feedback entered in the input dialog is passed to a coroutine on that view model's scope.
 * onCreateView must run first, because bindDnsProvider and the later steps reach views through
 * binding.
 */
package com.zenritec.app.screens.activities.home.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.imageview.ShapeableImageView
import com.vibox.play.R
import com.zenritec.app.ui.ActivationCoroutine
import com.zenritec.app.common.AndroidEntryPoint
import com.zenritec.app.common.LifecycleScopes
import com.zenritec.app.ui.LoadSettingsCoroutine
import com.zenritec.app.ui.FragmentSettingBinding as MovieDetailBinding
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.ui.ViewFinder
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import com.zenritec.app.common.ViewModelScopes
import com.zenritec.app.models.CustomInput
import com.zenritec.app.utils.widgets.BootstrapButton
import com.zenritec.plugin.api.network.DohProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingFragment : Fragment(), CustomInputDialog.OnInputSaveListener {
    /**
     * Set in onCreateView; bindDnsProvider reads it with !!, so that method must only run after
     * the view has been created.
     */
    var binding: MovieDetailBinding? = null
    var navController: NavController? = null
    lateinit var userViewModel: UserViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every child looked up here is required, and the first absent one stops creation with an
        // exception that names its resource.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        val aboutUs = ViewFinder.findChildViewById<LinearLayout>(view, R.id.about_us)
            ?: throw missingView(view, R.id.about_us)
        val accountSetting = ViewFinder.findChildViewById<LinearLayout>(view, R.id.account_setting)
            ?: throw missingView(view, R.id.account_setting)
        val actorImage = ViewFinder.findChildViewById<ShapeableImageView>(view, R.id.actor_image)
            ?: throw missingView(view, R.id.actor_image)
        val checkUpdate = ViewFinder.findChildViewById<LinearLayout>(view, R.id.check_update)
            ?: throw missingView(view, R.id.check_update)
        val contactUs = ViewFinder.findChildViewById<LinearLayout>(view, R.id.contact_us)
            ?: throw missingView(view, R.id.contact_us)
        val dohSettings = ViewFinder.findChildViewById<LinearLayout>(view, R.id.doh_settings)
            ?: throw missingView(view, R.id.doh_settings)
        val dohSubtitle = ViewFinder.findChildViewById<TextView>(view, R.id.doh_subtitle)
            ?: throw missingView(view, R.id.doh_subtitle)
        val getFullVersionButton = ViewFinder.findChildViewById<BootstrapButton>(view, R.id.getFullVersionButton)
            ?: throw missingView(view, R.id.getFullVersionButton)
        val getPremiumButton = ViewFinder.findChildViewById<BootstrapButton>(view, R.id.getPremiumButton)
            ?: throw missingView(view, R.id.getPremiumButton)
        val isLinkedLabel = ViewFinder.findChildViewById<TextView>(view, R.id.is_linked_label)
            ?: throw missingView(view, R.id.is_linked_label)
        val logoutButton = ViewFinder.findChildViewById<BootstrapButton>(view, R.id.logoutButton)
            ?: throw missingView(view, R.id.logoutButton)
        val privacyDisclaimer = ViewFinder.findChildViewById<LinearLayout>(view, R.id.privacy_disclaimer)
            ?: throw missingView(view, R.id.privacy_disclaimer)
        val transactionHistory = ViewFinder.findChildViewById<LinearLayout>(view, R.id.transaction_history)
            ?: throw missingView(view, R.id.transaction_history)
        val typeUserPremium = ViewFinder.findChildViewById<TextView>(view, R.id.typeUserPremium)
            ?: throw missingView(view, R.id.typeUserPremium)
        val typeUserPremiumExp = ViewFinder.findChildViewById<TextView>(view, R.id.typeUserPremiumExp)
            ?: throw missingView(view, R.id.typeUserPremiumExp)
        val userName = ViewFinder.findChildViewById<TextView>(view, R.id.user_name)
            ?: throw missingView(view, R.id.user_name)
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
       MovieDetailBinding(
            root,
            aboutUs,
            accountSetting,
            actorImage,
            checkUpdate,
            contactUs,
            dohSettings,
            dohSubtitle,
            getFullVersionButton,
            getPremiumButton,
            isLinkedLabel,
            logoutButton,
            privacyDisclaimer,
            transactionHistory,
            typeUserPremium,
            typeUserPremiumExp,
            userName
        ).also {
            binding = it
        }
        return root
    }

    /**
     * Builds the message from the resource name, which has the form package:type/entry, so the
     * failure names the missing view.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this screen shares one instance with the account settings
        // fragment of the same activity.
        userViewModel =
            ViewModelProviderFactory(requireActivity()).get(UserViewModel::class.java)

        // Called first, so the stored name and provider label are filled in before the loader and
        // loadUser are started.
        bindDnsProvider()

        // Scoped to viewLifecycleOwner rather than the fragment, so each newly created view gets
        // its own launch.
        LifecycleScopes.of(viewLifecycleOwner).launch(block = LoadSettingsCoroutine(this, null, 1))

        navController = findNavController()

        userViewModel.loadUser(requireContext())
    }

    override fun onSave(tag: String?, newValue: List<CustomInput>) {
        // Only the feedback tag is handled and other tags do nothing; the four fields are read by
        // position, so a list shorter than four throws IndexOutOfBoundsException.
        if (tag == "feedBack"){
            val name = newValue[0].value
            val email = newValue[1].value
            val phone = newValue[2].value
            val message = newValue[3].value
            val context: Context = requireContext()
            // The progress flag is set to false before the feedback coroutine is launched, as in
            // the account settings screen.
            userViewModel._progressBar.value = false
            val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
            scope.launch(
                block = ActivationCoroutine(userViewModel, context, name, email, phone, message, null)
            )
        }

    }

    /**
     * Fills the name and the provider label; it must run after onCreateView, since both reach
     * their views through binding!!.
     */
    fun bindDnsProvider() {
        // The saved user fills the card at once (DispatchingFunction kind 21 of the other version); the load refreshes it.
        ViewFinder.register(requireContext()) { (binding!!.userName as TextView).text = (it as com.zenritec.app.models.User).name }
        // Reads the saved provider id and falls back to 0 when none is stored; for example, with
        // nothing saved the id is 0, and if getProviderById(0) returns null or a null provider,
        // the subtitle reads System Default.
        val selectedId = requireContext()
            .getSharedPreferences("viplay_preferences", Context.MODE_PRIVATE)
            .getInt("dns_pref", 0)
        (binding!!.dohSubtitle as TextView).text =
            DohProviders.getProviderById(selectedId)?.provider ?: "System Default"
    }
}
