package com.zenritec.app.ui

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.vibox.play.R
import com.zenritec.app.models.Devices
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A tapped linked device (kind 0): asks to unlink it (ComposeLambdaAdapter tag 0's body); "Yes, Unlink"
 * runs SwitchLambda2 kind 0 with ApiActionJob kind 0's body: POST Auth/Device/Unlink, then the socket's
 * do-unlink-device with the socket that the answer names, and the account reloads.
 */
class LinkedDeviceListener(val fragment: AccountSettingFragment, val kind: Int) : (Devices) -> Unit {
    override fun invoke(devices: Devices) {
        // Dismisses any dialog left from an earlier call before a new one is built.
        fragment.imageRequest?.dismiss()
        val dialog = DialogFactoryHolder.create(fragment.requireActivity())
        dialog.setTitleText("Unlink Device", Color.BLACK, 2)
        dialog.setMessageText("Are you sure to unlink this device " + devices.device_model + "?", Color.BLACK, 2)
        dialog.addPrimaryButton("Yes, Unlink", R.drawable.btn_rounded_primary, -1) { unlink(devices) }
        dialog.addSecondaryButton("No, Cancel", R.drawable.btn_rounded_warning, -1) {}
        fragment.imageRequest = dialog
    }

    private fun unlink(devices: Devices) {
        val accountViewModel = fragment.userViewModel
        val context = fragment.requireContext()
        accountViewModel._progressBar.value = false
        accountViewModel.viewModelScope.launch {
            val result = safeApiCall { AppContextStore.apiService().unlinkDevice(devices) }
            result.onSuccess { response ->
                val obj = JSONObject()
                obj.put("socket_unlinked", response.socket_unlinked)
                // With no socket the emit is skipped.
                (context as? HomeActivity)?.socket?.emit("do-unlink-device", obj)
            }
            showAccountResult(accountViewModel, context, result)
        }
    }
}
