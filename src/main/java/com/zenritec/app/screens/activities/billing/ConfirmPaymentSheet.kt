/*
 * Shows a bottom sheet asking the user to confirm one payment package, which arrives as JSON in
 * the fragment arguments. onCreateView decodes that package and inflates the layout. It then
 * checks each required view in turn, keeps the needed ones in a binding, and throws if any is
 * absent. onViewCreated fills the name and price fields from the decoded package. It also wires
 * the back button to dismiss the sheet and the confirm button to run PaymentResultHandler in the
 * sheet's lifecycle scope. The binding must be set in onCreateView before onViewCreated reads it.
 */
package com.zenritec.app.screens.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.ui.formatRupiah
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.ui.BaseBottomSheet
import com.zenritec.app.ui.PaymentResultHandler
import kotlinx.coroutines.launch
import com.zenritec.app.ui.BottomSheetConfirmPaymentBinding as ChooserBinding
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.widgets.BootstrapButton

@Marker7
class ConfirmPaymentSheet : BaseBottomSheet() {

    /**
     * Assigned only after every required view has been found; because it is lateinit, reading it
     * before that throws.
     */
    private lateinit var binding: ChooserBinding
    /**
     * Stays null when the arguments have no package_data, and onViewCreated then leaves the name
     * and price views with their layout text.
     */
    var paymentPackage: PaymentPackage? = null
    companion object {}
    /**
     * Makes the dialog use the custom bottom sheet style instead of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Extract the PaymentPackage JSON from arguments
        val packageDataJson = arguments?.getString("package_data")
        // Decoded again on each onCreateView call, so a recreated view re-reads the same
        // arguments; malformed JSON makes Gson throw here.
        paymentPackage = packageDataJson?.let {
            Gson().fromJson(it, PaymentPackage::class.java)
        }

        val view = inflater.inflate(R.layout.bottom_sheet_confirm_payment, container, false)
        // The id of the last view looked up is reported when a required view is missing
        var missingId = R.id.app_toolbar
        // Views are checked in a fixed order, and missingId is moved forward just before each
        // lookup, so the exception names the first absent view. app_toolbar, package_detail and
        // payment_method are only checked for presence and are not kept.
        if ((ViewFinder.findChildViewById(view, R.id.app_toolbar) as Toolbar?) != null) {
            missingId = R.id.backButton
            val backButton = ViewFinder.findChildViewById(view, R.id.backButton) as MaterialButton?
            if (backButton != null) {
                missingId = R.id.createPayment
                val createPayment = ViewFinder.findChildViewById(view, R.id.createPayment) as BootstrapButton?
                if (createPayment != null) {
                    missingId = R.id.package_detail
                    if ((ViewFinder.findChildViewById(view, R.id.package_detail) as LinearLayout?) != null) {
                        missingId = R.id.package_name
                        val packageName = ViewFinder.findChildViewById(view, R.id.package_name) as TextView?
                        if (packageName != null) {
                            missingId = R.id.package_price
                            val packagePrice = ViewFinder.findChildViewById(view, R.id.package_price) as TextView?
                            if (packagePrice != null) {
                                missingId = R.id.payment_method
                                if ((ViewFinder.findChildViewById(view, R.id.payment_method) as TextView?) != null) {
                                    missingId = R.id.total_payment
                                    val totalPayment = ViewFinder.findChildViewById(view, R.id.total_payment) as TextView?
                                    if (totalPayment != null) {
                                        // The cast requires the inflated root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException.
                                        val layout = view as ConstraintLayout
                                        val sheetBinding = ChooserBinding()
                                        sheetBinding.backButton = backButton
                                        sheetBinding.confirmButton = createPayment
                                        sheetBinding.packageName = packageName
                                        // primaryView holds the package price and secondaryView
                                        // the total; onViewCreated writes the same formatted price
                                        // into both, so the total always equals the price.
                                        sheetBinding.primaryView = packagePrice
                                        sheetBinding.secondaryView = totalPayment
                                        binding = sheetBinding
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The price is converted to Double before formatting; with no decoded package this whole
        // block is skipped.
        paymentPackage?.let {

            (binding.primaryView as TextView).text = formatRupiah(it.price.toDouble())
            (binding.secondaryView as TextView).text = formatRupiah(it.price.toDouble())
            (binding.packageName as TextView).text = it.name



        }
        (binding.backButton as MaterialButton).setOnClickListener {
            dismiss() // Dismiss the bottom sheet
        }

        (binding.confirmButton as BootstrapButton).setOnClickListener {
            // PaymentResultHandler creates the transaction, then opens the pay screen with it and the
            // package (the action_confirmPayment_to_payPackage of the other version carried no transaction).
            lifecycleScope.launch { PaymentResultHandler(this@ConfirmPaymentSheet).handle() }
        }


    }

}
