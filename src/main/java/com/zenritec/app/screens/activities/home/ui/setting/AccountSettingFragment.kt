/*
 * Shows and edits the signed-in user's account. It builds a view binding from the inflated layout
 * and fills a linked-device list. Each dialog result or image-picker result is routed into a
 * coroutine launched on the scope of the shared UserViewModel. Device linking instead goes over
 * the host HomeActivity's socket: a scanned QR code or a typed code becomes an approve-login
 * message carrying the session id and the stored token, and listeners for completion and failure
 * are then attached. onCreateView must run before onViewCreated and onSave, because they reach
 * views only through binding, which onDestroyView clears.
 */
package com.zenritec.app.screens.activities.home.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.vibox.play.R
import com.zenritec.app.ui.AccountDialogRunnable
import com.zenritec.app.ui.AccountSettingCollector
import com.zenritec.app.ui.AccountSettingSocketListener
import com.zenritec.app.common.AndroidEntryPoint
import com.zenritec.app.ui.AppCoroutines
import com.zenritec.app.ui.DialogFactoryHolder.MessageDialog as ImageRequest2
import com.zenritec.app.ui.ItemAdapter
import com.zenritec.app.common.LifecycleScopes
import com.zenritec.app.ui.FragmentAccountSettingBinding as MovieDetailBinding
import com.journeyapps.barcodescanner.ScanContract
import com.zenritec.app.ui.UserInfoUpdateCoroutine
import com.zenritec.app.common.UserViewModel
import com.zenritec.app.ui.ViewFinder
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import com.zenritec.app.common.ViewModelScopes
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.CustomInput
import com.zenritec.app.models.User
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class AccountSettingFragment : Fragment(), CustomInputDialog.OnInputSaveListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws if it is used
     * outside that window.
     */
    var binding: MovieDetailBinding? = null
    var imageRequest: ImageRequest2? = null
    lateinit var userViewModel: UserViewModel
    var navController: NavController? = null
    /**
     * A new adapter is created in each onViewCreated and attached to the linked-device list;
     * because it is lateinit, reading it before the view exists throws.
     */
    lateinit var linkedDeviceAdapter: ItemAdapter
    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * activity result API requires; a null result.contents does nothing.
     */
    val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        // MultiCallbackAdapter kind 4's body: a scanned code approves another device's login.
        val f = this
        val contents = result.contents
        if (contents != null) {
            // Only codes with this prefix are accepted. The whole content, prefix included, is
            // sent as sessionId, the same shape the linkWithCode branch of onSave builds by
            // prepending the prefix to a typed code.
            if (contents.startsWith("viplay@@@")) {
                f.requireActivity().runOnUiThread(AccountDialogRunnable(f, 0))
                val sendLoginConfirmation = JSONObject()
                sendLoginConfirmation.put("sessionId", result.contents)
                // A missing token is sent as an empty string rather than leaving authToken out of
                // the message.
                val authToken = FlutterSecureStorage(f.requireContext(), emptyMap()).read("token") ?: ""
                // The request is emitted before the result listeners are attached; if the activity
                // has no socket, the ?. calls skip the emit and both listeners without any
                // message.
                sendLoginConfirmation.put("authToken", authToken)
                (f.requireActivity() as HomeActivity).socket?.emit("approve-login", sendLoginConfirmation)
                (f.requireActivity() as HomeActivity).socket?.on("activation-completed", AccountSettingSocketListener(f, 0))
                (f.requireActivity() as HomeActivity).socket?.on("activation-failed", AccountSettingSocketListener(f, 1))
            } else {
                Toast.makeText(f.requireContext(), "Invalid QR Code", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each required child is looked up, and a missing one stops creation with an exception
        // that names it, so no null ever reaches the binding.
        val view = inflater.inflate(R.layout.fragment_account_setting, container, false)
        val accountChangeImage = ViewFinder.findChildViewById<TextView>(view, R.id.account_change_image)
            ?: throw missingView(view, R.id.account_change_image)
        val accountEmail = ViewFinder.findChildViewById<TextView>(view, R.id.account_email)
            ?: throw missingView(view, R.id.account_email)
        val accountLinkedDeviceList = ViewFinder.findChildViewById<RecyclerView>(view, R.id.account_linked_device_list)
            ?: throw missingView(view, R.id.account_linked_device_list)
        val accountName = ViewFinder.findChildViewById<TextView>(view, R.id.account_name)
            ?: throw missingView(view, R.id.account_name)
        // Only checked for presence, not kept in the binding
        ViewFinder.findChildViewById<TextView>(view, R.id.account_password)
            ?: throw missingView(view, R.id.account_password)
        val accountPhone = ViewFinder.findChildViewById<TextView>(view, R.id.account_phone)
            ?: throw missingView(view, R.id.account_phone)
        val actorImage = ViewFinder.findChildViewById<ShapeableImageView>(view, R.id.actor_image)
            ?: throw missingView(view, R.id.actor_image)
        val backButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.backButton)
            ?: throw missingView(view, R.id.backButton)
        val linkNewDevice = ViewFinder.findChildViewById<BootstrapButton>(view, R.id.link_new_device)
            ?: throw missingView(view, R.id.link_new_device)
        val linkedDeviceText = ViewFinder.findChildViewById<TextView>(view, R.id.linked_device_text)
            ?: throw missingView(view, R.id.linked_device_text)
        val needVerifyEmail = ViewFinder.findChildViewById<LinearLayout>(view, R.id.need_verify_email)
            ?: throw missingView(view, R.id.need_verify_email)
        val needVerifyPhone = ViewFinder.findChildViewById<LinearLayout>(view, R.id.need_verify_phone)
            ?: throw missingView(view, R.id.need_verify_phone)
        val tapAccountChangePassword = ViewFinder.findChildViewById<LinearLayout>(view, R.id.tap_account_change_password)
            ?: throw missingView(view, R.id.tap_account_change_password)
        val tapAccountEmail = ViewFinder.findChildViewById<LinearLayout>(view, R.id.tap_account_email)
            ?: throw missingView(view, R.id.tap_account_email)
        val tapAccountName = ViewFinder.findChildViewById<LinearLayout>(view, R.id.tap_account_name)
            ?: throw missingView(view, R.id.tap_account_name)
        val tapAccountPhone = ViewFinder.findChildViewById<LinearLayout>(view, R.id.tap_account_phone)
            ?: throw missingView(view, R.id.tap_account_phone)
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        // All views are passed by position, so this order must match the binding constructor's
        // parameter order.
        MovieDetailBinding(
            root,
            accountChangeImage,
            accountEmail,
            accountLinkedDeviceList,
            accountName,
            accountPhone,
            actorImage,
            backButton,
            linkNewDevice,
            linkedDeviceText,
            needVerifyEmail,
            needVerifyPhone,
            tapAccountChangePassword,
            tapAccountEmail,
            tapAccountName,
            tapAccountPhone
        ).also {
            binding = it
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped so the fragment does not hold the destroyed view hierarchy
        // while it outlives its view, for example on the back stack.
        binding = null
    }

    /**
     * Builds the message from the resource name, which has the form package:type/entry, so the
     * failure names the absent view instead of a bare number.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // Scoped to the activity, so this fragment and any other fragment of the same activity
        // receive one shared instance.
        userViewModel =
            ViewModelProviderFactory(requireActivity()).get(UserViewModel::class.java)

        linkedDeviceAdapter = ItemAdapter()
        val deviceList = binding!!.accountLinkedDeviceList as RecyclerView
        deviceList.layoutManager = LinearLayoutManager(requireContext())
        deviceList.adapter = linkedDeviceAdapter
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip some layout passes.
        deviceList.setHasFixedSize(true)

        // Scoped to the fragment itself rather than viewLifecycleOwner, unlike the settings
        // screen. It is started before loadUser, so it is already running when loading begins.
        LifecycleScopes.of(this).launch(block = AccountSettingCollector(this, null, 1))

        userViewModel.loadUser(requireContext())
    }

    /**
     * Each tag reads fields by position from the dialog's list, so that dialog must supply at
     * least as many entries as are read; a shorter list throws IndexOutOfBoundsException, and an
     * unknown tag is ignored.
     */
    override fun onSave(tag: String?, newValue: List<CustomInput>) {
        when (tag) {
            "changeName" -> {
                // Only the name is set; the other User fields keep their constructor defaults.
                val inputUser = User(
                    name = newValue[0].value
                )
                val context: Context = requireContext()
                // The progress flag is set to false before each update is launched, and every
                // branch that starts a coroutine repeats this step.
                userViewModel._progressBar.value = false
                val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
                scope.launch(
                    block = UserInfoUpdateCoroutine(userViewModel, context, inputUser, null, 1)
                )
            }

            "changeEmail" -> {
                // Email and phone changes both send the password from the second field together
                // with the new value from the first.
                val inputUser = User(
                    email = newValue[0].value,
                    password = newValue[1].value
                )
                val context: Context = requireContext()
                userViewModel._progressBar.value = false
                val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
                scope.launch(
                    block = UserInfoUpdateCoroutine(userViewModel, context, inputUser, null, 0)
                )
            }

            "changePhone" -> {
                val inputUser = User(
                    phone = newValue[0].value,
                    password = newValue[1].value
                )
                val context: Context = requireContext()
                userViewModel._progressBar.value = false
                val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
                scope.launch(
                    block = UserInfoUpdateCoroutine(userViewModel, context, inputUser, null, 2)
                )
            }

            "linkWithCode" -> {
                // For example, a typed code 1234 becomes sessionId viplay@@@1234, which matches
                // what a scanned QR code sends.
                val code = newValue[0].value
                requireActivity().runOnUiThread(AccountDialogRunnable(this@AccountSettingFragment, 2))
                val activationMessage = JSONObject()
                activationMessage.put("sessionId", "viplay@@@$code")
                val token = FlutterSecureStorage(requireContext(), emptyMap()).read("token")
                activationMessage.put("authToken", token ?: "")
                (requireActivity() as HomeActivity).socket?.emit("approve-login", activationMessage)
                (requireActivity() as HomeActivity).socket?.on(
                    "activation-completed",
                    AccountSettingSocketListener(this@AccountSettingFragment, 2)
                )
                (requireActivity() as HomeActivity).socket?.on(
                    "activation-failed",
                    AccountSettingSocketListener(this@AccountSettingFragment, 3)
                )
            }

            "changePassword" -> {
                // The second dialog field is passed as the first constructor argument, and the
                // first field as the second.
                val inputUser = ChangePassword(
                    newValue[1].value,
                    newValue[0].value
                )
                val context: Context = requireContext()
                userViewModel._progressBar.value = false
                val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
                scope.launch(
                    block = AppCoroutines(userViewModel, context, inputUser, null, 28)
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!
                (binding!!.actorImage as ShapeableImageView).setImageURI(fileUri)
                // The picked image is shown from its Uri before the same Uri is handed to a
                // coroutine on the view model's scope.
                val context: Context = requireContext()
                userViewModel._progressBar.value = false
                val scope: CoroutineScope = ViewModelScopes.of(userViewModel)
                scope.launch(
                    block = AppCoroutines(userViewModel, context, fileUri, null, 29)
                )

            }

            // Any result code other than RESULT_OK or 64 falls through to the cancelled branch.
            64 -> //Image Picker Error
                Toast.makeText(
                    requireContext(),
                    data?.getStringExtra("extra.error") ?: "Unknown Error!",
                    Toast.LENGTH_SHORT
                ).show()

            else -> //Task Cancelled
                Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT)
                    .show()
        }
    }
}
