/*
 * Creates a transaction for the package shown in a ConfirmPaymentSheet and acts on the outcome.
 * safeApiCall turns the repository call into a Result. On success, the transaction and the package
 * are serialized to JSON with Gson and passed in a Bundle to the pay-package destination, and then
 * the sheet is dismissed. On failure, the error goes to PaymentErrorLambda on the main dispatcher.
 */
package com.zenritec.app.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.screens.activities.billing.ConfirmPaymentSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentResultHandler(private val fragment: ConfirmPaymentSheet) {
    suspend fun handle() {
        // Without a selected package, the method returns without making any call.
        val pkg = fragment.paymentPackage ?: return
        // AuthActionCoroutine kind 2: the transaction of the package.
        val result = safeApiCall { TransactionRepository(AppContextStore.apiService()).createTransaction(pkg.id) }
        result.fold(
            onSuccess = { data ->
                val bundle = Bundle().apply {
                    // A null transaction is stored as a null string rather than leaving the key
                    // out.
                    putString("transaction_data", data?.let { Gson().toJson(it) })
                    putString("package_data", fragment.paymentPackage?.let { Gson().toJson(it) })
                }
                val navController = fragment.findNavController()
                navController.navigate(R.id.navigation_paypackage, bundle, null)
                fragment.dismiss()
            },
            onFailure = { error ->
                val context = fragment.requireContext()
                withContext(Dispatchers.Main, PaymentErrorLambda(context, error, null, 0))
            }
        )
    }
}
