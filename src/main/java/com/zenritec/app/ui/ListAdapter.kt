/*
 * Shows payment packages as rows with name and rupiah price, diffing submitted lists by id; it
 * tracks one selected position, redraws the old and new selected rows on each tap, then passes the
 * tapped package and its position to the listener given through setListener.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.models.PaymentPackage

/** The package list of packageChooser; a click selects the package and reports it to the listener (package, position). */
class ListAdapter : androidx.recyclerview.widget.ListAdapter<PaymentPackage, ListAdapter.Holder>(Diff) {
    private var listener: ((Any?, Any?) -> Any?)? = null
    /**
     * RecyclerView.NO_POSITION means nothing is selected; only a tap changes it, and submitting a
     * new list does not reset it.
     */
    var selected = RecyclerView.NO_POSITION
        private set

    fun setListener(listener: (Any?, Any?) -> Any?) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.home_item_title)
        val detail: TextView = view.findViewById(R.id.home_item_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_package, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.name
        holder.detail.text = formatRupiah(item.price.toDouble())
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than taken from bind time, since rows may
            // have moved since; it is NO_POSITION while the row is being removed, and that tap is
            // ignored.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val before = selected
            selected = at
            // For example, with row 2 selected, a tap on row 5 rebinds rows 2 and 5, so row 2
            // loses isSelected and row 5 gains it.
            if (before != RecyclerView.NO_POSITION) notifyItemChanged(before)
            notifyItemChanged(at)
            listener?.invoke(getItem(at), at)
        }
    }

    private object Diff : DiffUtil.ItemCallback<PaymentPackage>() {
        /**
         * Same id means the same package row; its contents count as unchanged only when the two
         * packages are equal under ==.
         */
        override fun areItemsTheSame(a: PaymentPackage, b: PaymentPackage) = a.id == b.id
        override fun areContentsTheSame(a: PaymentPackage, b: PaymentPackage) = a == b
    }
}
