/*
 * Shows the category chips and tracks one selected index. setSelectedPosition redraws only the
 * rows it changes. updateData swaps the list through DiffUtil so rows animate. A click reports the
 * category and its position to the listener, and the caller then marks it with
 * setSelectedPosition.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.models.CategoryTV

/**
 * The live TV categories as chips (a horizontal row on the phone, a vertical list in the player's side
 * panel); one of them is selected.
 */
class CategoryAdapter(
    var items: List<CategoryTV> = emptyList(),
    val orientation: ListOrientation = ListOrientation.HORIZONTAL,
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.categoryName)
    }

    var recyclerView: RecyclerView? = null
    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private var selectedIndex = 0
    private var onItemClick: (CategoryTV, Int) -> Unit = { _, _ -> }

    val selectedPosition: Int get() = selectedIndex

    fun setOnItemClickListener(listener: (CategoryTV, Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * The index is stored even when it is out of range, such as -1 or past a shrunk list; only
     * rows that exist are redrawn. Moving from 1 to 3 redraws rows 1 and 3.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedIndex
        selectedIndex = position
        if (old in items.indices) notifyItemChanged(old)
        if (position in items.indices) notifyItemChanged(position)
    }

    fun updateData(newItems: List<CategoryTV>) {
        val old = items
        // The diff is computed before items is replaced, because the callback reads both lists.
        // selectedIndex stays as it was, so the highlight keeps its position, not its category.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            // Rows count as the same category when their ids match; a row is redrawn only when
            // equals finds a difference.
            override fun areItemsTheSame(o: Int, n: Int) = old[o].id == newItems[n].id
            override fun areContentsTheSame(o: Int, n: Int) = old[o] == newItems[n]
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_category_tv, parent, false)
        // In the side panel each chip spans the list's full width.
        if (orientation == ListOrientation.VERTICAL) view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        holder.name.text = category.name
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a click after rows move reports where the row
            // is now. NO_POSITION, for example during removal, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos], pos)
        }
    }
}
