/*
 * Handles the choice of a DNS-over-HTTPS provider in a settings list dialog. The chosen index is
 * saved to shared preferences under "dns_pref", the settings subtitle shows that provider's name,
 * and the list dialog is closed. It then builds a dialog that offers an immediate restart or a
 * later one.
 */
package com.zenritec.app.ui

import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.vibox.play.R

import androidx.core.content.edit

import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import com.zenritec.plugin.api.network.DohProvider

class DnsProviderClickListener(
    val prefs: SharedPreferences,
    val fragment: SettingFragment,
    val providers: List<DohProvider>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The preference is written before the list lookup, so an out-of-range index is still
        // saved when the lookup then throws.
        prefs.edit {
            putInt("dns_pref", which)
        }

        (fragment.binding!!.dohSubtitle as TextView).text = providers[which].provider
        dialog!!.dismiss()

        val builder = DialogFactoryHolder.create(fragment.requireActivity())
        DialogBuilderHelpers.setTitle(builder, "DNS Changed", -16777216)
        DialogBuilderHelpers.setMessage(builder, "We highly recommend restarting the app for the DNS changes to fully apply on all networks.", 0)
        // Restart Now runs action 1 of the settings fragment, and Later has no listener.
        DialogBuilderHelpers.setPositiveButton(builder, "Restart Now", R.drawable.btn_rounded_primary, -1, SettingsActionLambda(fragment, 1))
        DialogBuilderHelpers.setNegativeButton(builder, "Later", null as View.OnClickListener?)
    }
}
