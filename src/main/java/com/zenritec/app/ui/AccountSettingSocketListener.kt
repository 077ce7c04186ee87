/*
 * Handles socket events for the account settings fragment. It posts a dialog runnable or a failure
 * runnable to the UI thread, and the event type given at construction decides which one.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import io.socket.emitter.Emitter
import org.json.JSONObject

class AccountSettingSocketListener(
    @JvmField val fragment: AccountSettingFragment,
    @JvmField val eventType: Int
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (eventType) {
            // requireActivity throws if the fragment is detached. runOnUiThread moves the runnable
            // onto the main thread, whichever thread delivers the event.
            0 -> fragment.requireActivity()
                .runOnUiThread(AccountDialogRunnable(fragment, 1))

            // Type 1 and any type above 2 expect a JSONObject first argument that has a message
            // field. Here getString throws if that field is absent.
            1 -> fragment.requireActivity().runOnUiThread(
                LinkedDeviceFailedRunnable(
                    fragment, (args[0] as JSONObject).getString("message"), 0
                )
            )

            2 -> fragment.requireActivity()
                .runOnUiThread(AccountDialogRunnable(fragment, 3))

            else -> fragment.requireActivity().runOnUiThread(
                LinkedDeviceFailedRunnable(
                    fragment, (args[0] as JSONObject).getString("message"), 1
                )
            )
        }
    }
}
