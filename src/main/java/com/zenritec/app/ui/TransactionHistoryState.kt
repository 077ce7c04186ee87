/*
 * Shows each TransactionHistory as one list row with two text lines. Rows reuse ListAdapter.Holder
 * and the home_item_package layout. The Diff callback lets submitted lists update only the rows
 * that changed.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.vibox.play.R
import com.zenritec.app.models.TransactionHistory

/** The transaction list of PaymentHistory: package and total, status and date of each transaction. */
class TransactionHistoryState : androidx.recyclerview.widget.ListAdapter<TransactionHistory, ListAdapter.Holder>(Diff) {
    /**
     * The row view is inflated with attachToParent false because RecyclerView attaches holder
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ListAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_package, parent, false))

    override fun onBindViewHolder(holder: ListAdapter.Holder, position: Int) {
        val item = getItem(position)
        // The total is converted to Double before formatRupiah gets it, and a middle dot separates
        // it from the package name.
        holder.title.text = item.package_name + " · " + formatRupiah(item.payment_total.toDouble())
        holder.detail.text = item.status + " · " + item.created_at
    }

    private object Diff : DiffUtil.ItemCallback<TransactionHistory>() {
        /**
         * Rows count as the same item when their ids match, so an edited transaction is updated in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(a: TransactionHistory, b: TransactionHistory) = a.id == b.id
        /**
         * Uses equals, so any changed field triggers a rebind of that row.
         */
        override fun areContentsTheSame(a: TransactionHistory, b: TransactionHistory) = a == b
    }
}
