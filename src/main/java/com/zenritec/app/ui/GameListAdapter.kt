/*
 * Adapts a list of nullable GameList entries into RecyclerView rows that show a name and a
 * Glide-loaded image. onCreateViewHolder inflates one shared layout and, only in HORIZONTAL mode,
 * fixes the card width. onBindViewHolder then fills the text, starts the image load and wires the
 * click callback with the item and its adapter position.
 */
package com.zenritec.app.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vibox.play.R
import com.zenritec.app.models.GameList

class GameListAdapter(
    var items: List<GameList?> = emptyList(),
    var onItemClick: (GameList?, Int) -> Unit = { _, _ -> },
    val onItemLongClick: (GameList?, Int) -> Unit = { _, _ -> },
    val mode: LayoutMode = LayoutMode.GRID
) : RecyclerView.Adapter<ChannelViewHolder2>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelViewHolder2, position: Int) {
        // Entries may be null. A null entry leaves the name text null and passes a null image
        // model to Glide.
        val item = items[position]
        holder.channelName.text = item?.name
        Glide.with(holder.itemView.context)
            .load(item?.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(R.drawable.ic_app_new_logo)        // parāda, ja kļūdās
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.channelName.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.channelName.visibility = View.VISIBLE
                    return false
                }
            })
            .into(holder.channelImage)
        // The lambda captures item and position as of this bind, so a click reports the values
        // from the holder's most recent bind.
        holder.itemView.apply { setOnClickListener { onItemClick(item, position) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_channel_tv, parent, false)

        // GRID and any other mode keep the width from the inflated layout unchanged.
        when (mode) {
            LayoutMode.GRID -> {}  // nekas
            LayoutMode.HORIZONTAL -> {
                // Converts 120 dp to pixels with the screen density. For example, a density of 2.0
                // gives 240 px and 1.5 gives 180 px, truncated by toInt.
                val cardWidth = (120 * view.context.resources.displayMetrics.density).toInt()
                view.layoutParams = view.layoutParams.apply { width = cardWidth }
            }
            else -> { /* nekas */ }
        }

        // The holder receives this adapter along with the inflated view.
        return ChannelViewHolder2(this, view)
    }
}
