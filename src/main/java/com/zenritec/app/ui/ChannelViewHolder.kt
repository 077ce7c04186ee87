/*
 * Holds the channel name and image views of one recycler row, looked up once when the holder is
 * built, together with a GamePlatformAdapter reference.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vibox.play.R

class ChannelViewHolder(val adapter: GamePlatformAdapter, itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val channelNameView: TextView = itemView.findViewById(R.id.channelName)
        val channelImageView: ImageView = itemView.findViewById(R.id.channelImage)
    }
