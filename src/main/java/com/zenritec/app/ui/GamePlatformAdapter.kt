/*
 * Shows GamePlatformResponse items as RecyclerView rows inflated from rv_item_channel_tv and held
 * in ChannelViewHolder. onCreateViewHolder inflates each row; for modes other than GRID and LIST
 * it also fixes the row width at 120dp. onBindViewHolder fills a recycled holder: it sets the name
 * and colours, loads the image with Glide using a cross-fade, and attaches a click listener bound
 * to that row.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.vibox.play.R
import com.zenritec.app.models.GamePlatformResponse

class GamePlatformAdapter(
    var items: List<GamePlatformResponse> = emptyList(),
    var onItemClick: (Any, Any?) -> Unit = { _, _ -> },
    val onItemLongClick: (GamePlatformResponse, View?) -> Boolean = { _, _ -> false },
    val mode: LayoutMode = LayoutMode.GRID,
) :
    RecyclerView.Adapter<ChannelViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = items[position]
        holder.channelNameView.apply {
            text = item.name
            // Colours are set on every bind, so a recycled row never keeps styling left over from
            // another item.
            setBackgroundColor(holder.itemView.context.getColor(R.color.bs_solid_dark_grey))
            setTextColor(holder.itemView.context.getColor(R.color.white))
        }
        // If the image load fails, Glide shows ic_app_new_logo instead.
        Glide.with(holder.itemView.context)
            .load(item.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.drawable.ic_app_new_logo)
            .listener(ImageLoadListener(holder, 1))
            .into(holder.channelImageView)
        // A new listener is attached on each bind and captures this bind's item and position.
        holder.itemView.setOnClickListener(ItemClickListener2(holder.adapter, item, position, 1))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_channel_tv, parent, false)
        when (mode) {
            LayoutMode.GRID, LayoutMode.LIST -> {
                // no width adjustment
            }
            else -> {
                // fixed item width of 120dp
                val widthDp = 120
                // For example, density 2.75 gives 120 × 2.75 = 330 px, and density 2.0 gives 240
                // px; toInt truncates any fraction.
                val density = view.context.resources.displayMetrics.density
                val widthPx = (widthDp * density).toInt()
                // The params are non-null because the view was inflated against parent with
                // attachToRoot false.
                val lp = view.layoutParams
                lp.width = widthPx
                view.layoutParams = lp
            }
        }



        return ChannelViewHolder(this, view)
    }
}
