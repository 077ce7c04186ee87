/*
 * Holds the views of the confirm-payment sheet, looked up by id once so that callers can fill them
 * without searching again.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vibox.play.R

/** View binding of bottom_sheet_confirm_payment (ConfirmPaymentSheet fills it field by field); primaryView is the price, secondaryView the total. */
class BottomSheetConfirmPaymentBinding {
    var root: View? = null
    var backButton: View? = null
    var confirmButton: View? = null
    var packageName: View? = null
    var primaryView: View? = null
    var secondaryView: View? = null

    companion object {
        /**
         * The inflater is never asked to attach the view; it is added to parent afterwards, and a
         * null parent with attachToParent true leaves it unattached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.bottom_sheet_confirm_payment, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * An id missing from the layout leaves its field null.
         */
        fun bind(view: View) = BottomSheetConfirmPaymentBinding().apply {
            root = view
            backButton = view.findViewById(R.id.backButton)
            confirmButton = view.findViewById(R.id.createPayment)
            packageName = view.findViewById(R.id.package_name)
            primaryView = view.findViewById(R.id.package_price)
            secondaryView = view.findViewById(R.id.total_payment)
        }
    }
}
