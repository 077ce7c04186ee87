/*
 * Runs one of three account-setting actions against the given fragment when invoked as a
 * no-argument function, and the type fixed at construction picks which one. Type 0 builds scan
 * options and launches the fragment's barcode launcher with CaptureActivity. Type 1 shows a dialog
 * with a single required number field and makes the fragment its listener. Every other type asks
 * the fragment's user view model to refresh the user, which needs the fragment to be attached
 * because it calls requireContext.
 */
package com.zenritec.app.ui

import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanOptions
import com.zenritec.app.models.CustomInput
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog

class AccountSettingActions(
    private val fragmentInstance: AccountSettingFragment,
    private val type: Int // 0: QR scan, 1: code input dialog, any other value: user view model call
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                val options = ScanOptions()
                // These extras are passed to the capture activity: the prompt text, no beep, and
                // an orientation that is not locked.
                options.addExtra("PROMPT_MESSAGE", "Scan Zentra QR Code")
                options.addExtra("BEEP_ENABLED", false)
                options.addExtra("SCAN_ORIENTATION_LOCKED", false)
                options.setCaptureActivity(CaptureActivity::class.java)
                // The scan result is delivered to whatever callback the fragment registered for
                // barcodeLauncher, not back to this class.
                fragmentInstance.barcodeLauncher.launch(options)
            }
            1 -> {
                val inputs = mutableListOf<CustomInput>()
                inputs.add(
                    CustomInput(
                        id = "device_code",
                        title = "Enter the Code",
                        value = "",
                        type = "number",
                        required = true,
                        validateMessage = "Please enter your valid Code"
                    )
                )

                val customInputDialog = CustomInputDialog.newInstance(
                    label = "linkWithCode",
                    customInput = inputs.toList()
                )
                // The listener is set before the dialog is shown so that the submitted code
                // reaches the fragment.
                customInputDialog.listener = fragmentInstance
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment rather than to the activity.
                val childFm = fragmentInstance.childFragmentManager
                NavigationHelper.show(
                    dialog = customInputDialog,
                    fragmentManager = childFm,
                    tag = "BottomSheetDialogInput"
                )
            }
            // Type 2 does exactly the same work as the else branch.
            2 -> {
                val userViewModel = fragmentInstance.userViewModel
                // requireContext throws IllegalStateException if the fragment is not attached when
                // invoke runs.
                val context = fragmentInstance.requireContext()
                userViewModel.refreshUser(context)
            }
            else -> {
                val userViewModel = fragmentInstance.userViewModel
                val context = fragmentInstance.requireContext()
                userViewModel.refreshUser(context)
            }
        }
    }
}
