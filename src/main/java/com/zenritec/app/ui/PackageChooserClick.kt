/*
 * Click listener for the package chooser: id 0 triggers back navigation on its activity, and any
 * other id opens a payment confirmation sheet.
 */
package com.zenritec.app.ui

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.zenritec.app.screens.activities.billing.ConfirmPaymentSheet
import com.zenritec.app.screens.activities.billing.packageChooser

class PackageChooserClick(
    @JvmField val chooser: packageChooser,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            0 -> chooser.requireActivity().onBackPressed()
            else -> {
                // The package is turned into JSON so it fits in the sheet's Bundle as a string
                // under package_data.
                val json = Gson().toJson(chooser.selectedPackage)
                val sheet = ConfirmPaymentSheet()
                val bundle = Bundle()
                bundle.putString("package_data", json)
                sheet.arguments = bundle
                sheet.show(
                    chooser.childFragmentManager,
                    "BottomSheetDialogCreatePayment",
                )
            }
        }
    }
}
