/*
 * Shows ChannelByCategory entries in a RecyclerView as cards whose layout depends on LayoutMode:
 * LIST inflates a list layout and fills in the current EPG program title and HH:mm time range,
 * while GRID and ROW share the card layout and ROW fixes each card at 120 dp wide. Two positions
 * are tracked separately, focusedPosition for the current card and selectedIndex for the selected
 * one, and each setter refreshes only the old and new rows. Binding reads the view's real focus to
 * scale and raise the card. updateData swaps the list through DiffUtil, matching channels by name.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChannelAdapter(
    var items: List<ChannelByCategory> = emptyList(),
    var onItemClick: (ChannelByCategory, position: Int) -> Unit = { _, _ -> },
    private val onItemLongClick: (ChannelByCategory, position: Int) -> Unit = { _, _ -> },
    private val mode: LayoutMode = LayoutMode.GRID,
) : RecyclerView.Adapter<ChannelViewHolder3>() {

    constructor(items: List<ChannelByCategory> = emptyList(), displayMode: LayoutMode) : this(items, mode = displayMode)

    // The JVM setter gets another name because the generated setFocusedPosition(Int) would clash
    // with the function of that name below.
    @set:JvmName("assignFocusedPosition")
    var focusedPosition = -1
    private var lastFocusedPosition = -1
    var recyclerView: RecyclerView? = null
    private var selectedIndex = -1
    val selectedPosition: Int get() = selectedIndex

    fun setOnItemClickListener(listener: (ChannelByCategory, Int) -> Unit) {
        onItemClick = listener
    }

    // Unlike setFocusedPosition there is no early return, so setting the same position refreshes
    // that row twice; an old value of -1 is skipped because it is outside items.indices.
    fun setSelectedPosition(position: Int) {
        val old = selectedIndex
        selectedIndex = position
        if (old in items.indices) notifyItemChanged(old)
        if (position in items.indices) notifyItemChanged(position)
    }

    fun setFocusedPosition(position: Int) {
        // Calling again with the current position does nothing, so repeated focus events cause no
        // rebinds.
        if (focusedPosition == position) return
        val old = focusedPosition
        focusedPosition = position
        if (old in items.indices) notifyItemChanged(old)
        if (focusedPosition in items.indices) notifyItemChanged(focusedPosition)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelViewHolder3, position: Int) {
        val ch = items[position]
        val premiumBadge = holder.premiumBadge
        val programTitle = holder.titleText
        val programTime = holder.timeText
        val cardView = holder.cardView
        // isFocused is the view's actual focus at bind time, while isCurrent is the adapter's
        // stored focusedPosition; a row can be current without holding focus.
        val isFocused = holder.itemView.hasFocus()
        val isCurrent = position == focusedPosition

        val scale = when {
            isFocused -> if (mode == LayoutMode.GRID) 1.05f else 1.02f
            else -> 1.0f
        }
        cardView.scaleX = scale
        cardView.scaleY = scale
        // Elevation ranks focus over current: focused 8, current only 2, otherwise 0.
        cardView.elevation = if (isFocused) 8f else if (isCurrent) 2f else 0f

        holder.bindFocus(isFocused, isCurrent)

        // A null premium flag hides the badge just like false.
        if (ch.premium == true) {
            premiumBadge.visibility = View.VISIBLE
        } else {
            premiumBadge.visibility = View.GONE
        }

        holder.nameText.text = ch.name

        if (mode == LayoutMode.LIST) {
            // The program lookup is by channel name; title and time views are nullable, and in
            // GRID or ROW mode they are left untouched.
            val program = EpgRepository.getCurrentProgram(ch.name)
            if (program != null) {
                programTitle?.apply {
                    text = program.title
                    visibility = View.VISIBLE
                }
                programTime?.apply {
                    val startMillis = program.startTime
                    val endMillis = program.stopTime
                    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                    // Start and stop are epoch milliseconds shown in the device locale, for
                    // example 20:00 - 21:30.
                    text = "${format.format(Date(startMillis))} - ${format.format(Date(endMillis))}"
                    visibility = View.VISIBLE
                }
            } else {
                programTitle?.visibility = View.GONE
                programTime?.visibility = View.GONE
            }
        }

        Glide.with(holder.itemView.context)
            .load(ch.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.ic_app_new_logo)
            .into(holder.logoImage)


        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, so the click
            // still maps to the right item after moves; NO_POSITION means the row is being
            // removed, and the click is dropped.
            val pos = holder.getBindingAdapterPosition()
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(items[pos], pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder3 {
        // GRID and ROW both use the card layout; only the width differs.
        val layoutRes = when (mode) {
            LayoutMode.LIST -> R.layout.rv_item_channel_tv_list
            else -> R.layout.rv_item_channel_tv
        }
        // Inflating against parent without attaching gives the view layout params from parent,
        // which the ROW branch relies on being non-null.
        val v = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        if (mode == LayoutMode.ROW) {
            // Converts 120 dp to pixels, for example 240 px at density 2.0.
            val widthPx = (120 * v.context.resources.displayMetrics.density).toInt()
            val lp = v.layoutParams
            lp.width = widthPx
            v.layoutParams = lp
        }
        return ChannelViewHolder3(this, v)
    }

    fun updateData(newItems: List<ChannelByCategory>) {
        // The diff compares the current items with newItems before items is replaced, so the
        // callback sees both lists.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].name == newItems[newItemPosition].name
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        })
        // items must be replaced before dispatching, so the rebinds triggered by the diff read the
        // new list.
        items = newItems
        diff.dispatchUpdatesTo(this)
    }
}
