package com.zenritec.app.ui

import android.content.DialogInterface
import android.content.SharedPreferences
import android.widget.TextView

import androidx.core.content.edit

import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import com.zenritec.plugin.api.network.DohProvider

class DnsProviderClickListener(
    val prefs: SharedPreferences,
    val fragment: SettingFragment,
    val providers: List<DohProvider>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        prefs.edit {
            // which is the chosen item index; it is saved and used to index providers, so it must
            // be within the list.
            putInt("dns_pref", which)
        }

        (fragment.binding!!.dnsProviderText as TextView).text = providers[which].provider
        // The dialog must be non-null here.
        dialog!!.dismiss()

        val builder = StyledDialogBuilder.create(fragment.requireActivity())
        DialogExtensions.title(builder, "DNS Changed", -16777216, 2)
        DialogExtensions.message(builder, "We highly recommend restarting the app for the DNS changes to fully apply on all networks.", 0, 6)
        DialogExtensions.positiveButton(builder, "Restart Now", SettingDialogAction(fragment, 1), 6)
        DialogButtonExtensions.negativeButton(builder, "Later", null, 14)
    }
}
