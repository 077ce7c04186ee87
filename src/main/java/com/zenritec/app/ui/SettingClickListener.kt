/*
 * Runs the action for one settings entry chosen by option. The actions are navigation to the
 * account, package or payment-history screens, confirmation and information dialogs built through
 * DialogBuilderHelpers, a disclaimer bottom sheet, an update check and a DNS-over-HTTPS provider
 * picker. Every click builds its dialog or view-model lookup afresh, and the listener keeps no
 * state beyond fragment and option.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.view.View
import com.vibox.play.R
import androidx.lifecycle.ViewModelProvider
import com.zenritec.app.screens.activities.home.ui.setting.DisclaimerDialog
import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import com.zenritec.plugin.api.network.DohProviders
import java.util.Calendar
import android.app.AlertDialog.Builder as AlertDialogBuilder

/**
 * Click listener for the entries of [SettingFragment]; [option] selects which action [onClick] performs.
 */
class SettingClickListener(
    val fragment: SettingFragment,
    val option: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = fragment
        when (option) {
            0 -> {
                val navController = fragment.navController
                NavigationHelper.navigate(
                    fragment,
                    navController,
                    R.id.action_navigation_setting_to_navigation_account_setting,
                    null,
                )
            }

            1 -> {
                val context = fragment.context
                val createDialog =
                    DialogFactoryHolder.create(context as Activity)
                DialogBuilderHelpers.setTitle(createDialog, "Logout Account", -0x1000000)
                DialogBuilderHelpers.setMessage(
                    createDialog,
                    "Are you sure you want to logout? the all device will be logged out, include all linked device",
                    0,
                )
                // Confirming hands control to SettingsActionLambda with action 0, and the negative
                // button is given no listener.
                DialogBuilderHelpers.setPositiveButton(
                    createDialog,
                    "Yes, Logout",
                    R.drawable.btn_rounded_primary,
                    -0x1,
                    SettingsActionLambda(fragment, 0),
                )
                DialogBuilderHelpers.setNegativeButton(createDialog, "No, Cancel", null as View.OnClickListener?)
            }

            2 -> {
                // The safe call skips navigation when navController is null, and runCatching
                // swallows any exception navigate throws, so a failed click simply does nothing.
                fragment.navController?.runCatching {
                    navigate(R.id.navigation_choosepakcage, null, null)
                }
            }

            3 -> {
                fragment.navController?.runCatching {
                    navigate(R.id.action_navigation_setting_to_navigation_payment_history, null, null)
                }
            }

            4 -> {
                val disclaimerDialog = DisclaimerDialog()
                val childFragmentManager = fragment.getChildFragmentManager()
                NavigationHelper.show(disclaimerDialog, childFragmentManager, "DisclaimerBottomSheet")
            }

            5 -> {
                val string = fragment.getString(R.string.app_name)
                val i: Int = Calendar.getInstance().get(1)
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val requireActivity = fragment.requireActivity()
                val createDialog2 =
                    DialogFactoryHolder.create(requireActivity as Activity)
                DialogBuilderHelpers.setTitle(createDialog2, "About Us", -0x1000000)
                DialogBuilderHelpers.setMessage(
                    createDialog2,
                    "<b>" + string + "</b><br>Version 1.1.2<br><br>© " + i + " ExampleMedia. All rights reserved.",
                    0,
                )
                DialogBuilderHelpers.setCloseButton(createDialog2, "Close")
            }

            // HomeActivity's update view model (activity-scoped, as its viewModels() makes it).
            6 -> {
                // ViewModelProvider keyed on the activity returns the instance already stored for
                // it, so the check runs on the view model shared with the activity rather than on
                // a new one.
                ViewModelProvider(fragment.requireActivity())[UpdateViewModel::class.java].checkForUpdate()
            }

            else -> {
                // DNS over HTTPS: list every provider and pre-select the saved choice.
                val providers = DohProviders.getProviders()
                val names = providers.map { it.provider }
                val prefs = fragment.requireContext().getSharedPreferences("viplay_preferences", 0)
                // Mode 0 is MODE_PRIVATE. A missing key falls back to 0, which pre-selects the
                // first provider. The stored number is used as a position in providers, so it
                // stays meaningful only while the list order is unchanged.
                val index = prefs.getInt("dns_pref", 0)
                AlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle("Select DNS over HTTPS (DoH)")
                    .setSingleChoiceItems(
                        names.toTypedArray(),
                        index,
                        DnsProviderClickListener(prefs, fragment, providers),
                    )
                    .show()
            }
        }
    }
}
