/*
 * Shows the channel search results as RecyclerView rows. updateData replaces the whole list and
 * redraws every row. Each bind fills the row's name and premium badge, loads the logo through
 * Glide with the app logo as placeholder, and sets a click handler for that row's channel.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vibox.play.R
import com.zenritec.app.models.ChannelByCategory

/** The channels found by the channel search, as list rows; a click hands the channel on. */
class SearchAdapter(
    var items: List<ChannelByCategory> = emptyList(),
    var onItemClick: (ChannelByCategory) -> Unit = {},
) : RecyclerView.Adapter<SearchAdapter.Holder>() {

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val name: android.widget.TextView = view.findViewById(R.id.channelName)
        val logo: android.widget.ImageView = view.findViewById(R.id.channelImage)
        val premium: android.view.View = view.findViewById(R.id.premiumBadge)
    }

    // Only the list reference is swapped, so notifyDataSetChanged is needed to rebind every
    // visible row. Assigning items directly leaves the old rows on screen.
    fun updateData(newItems: List<ChannelByCategory>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_channel_tv_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = items[position]
        holder.name.text = channel.name
        // premium is nullable, so only true shows the badge; null and false use GONE. Both
        // branches are set because recycled holders keep the last visibility.
        holder.premium.visibility = if (channel.premium == true) android.view.View.VISIBLE else android.view.View.GONE
        Glide.with(holder.itemView.context).load(channel.image).placeholder(R.drawable.ic_app_new_logo).into(holder.logo)
        // The listener is set again on every bind, so a recycled row reports the channel it shows
        // now.
        holder.itemView.setOnClickListener { onItemClick(channel) }
    }
}
