/*
 * Holds a list row's channel name text and channel image, each found by id once when the holder is
 * built.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class ChannelViewHolder2(private val adapter: GameListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val channelName: TextView = itemView.findViewById(R.id.channelName)
    val channelImage: ImageView = itemView.findViewById(R.id.channelImage)
}
