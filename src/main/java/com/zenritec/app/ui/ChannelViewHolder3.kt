package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

/** A channel row of ChannelAdapter (grid card or list row with the current programme). */
class ChannelViewHolder3(val adapter: ChannelAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: CardView = itemView.findViewById(R.id.cardView)
    val nameText: TextView = itemView.findViewById(R.id.channelName)
    val logoImage: ImageView = itemView.findViewById(R.id.channelImage)
    val premiumBadge: View = itemView.findViewById(R.id.premiumBadge)
    val titleText: TextView? = itemView.findViewById(R.id.programTitle)
    val timeText: TextView? = itemView.findViewById(R.id.programTime)

    /** Marks the focused row and the current (playing) one. */
    fun bindFocus(isFocused: Boolean, isCurrent: Boolean) {
        itemView.isSelected = isCurrent
        itemView.isActivated = isFocused
    }
}
