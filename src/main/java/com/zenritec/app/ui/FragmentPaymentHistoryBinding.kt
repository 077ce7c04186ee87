/*
 * Holds the views of fragment_payment_history, a CoordinatorLayout root with a back button, a
 * refresh layout and the transaction_history_rv list. inflate builds the tree and bind fills the
 * properties by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.vibox.play.R

/** View binding of fragment_payment_history (PaymentHistory). */
class FragmentPaymentHistoryBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val transactionHistoryRv: RecyclerView,
) {
    companion object {
        /**
         * Nothing is added when attachToParent is true but parent is null; the binding is returned
         * either way.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_payment_history, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Arguments follow the constructor's order; the cast fails unless the root is a
         * CoordinatorLayout.
         */
        fun bind(view: View) = FragmentPaymentHistoryBinding(
            view as CoordinatorLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.swipeRefreshLayout),
            view.findViewById(R.id.transaction_history_rv),
        )
    }
}
