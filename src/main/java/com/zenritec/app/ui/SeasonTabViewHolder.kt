/*
 * Holds one season tab for RangeSelectorAdapter and looks up its label view once, when the holder
 * is created.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

/**
 * ViewHolder for a season tab button
 */
class SeasonTabViewHolder(
    val owner: RangeSelectorAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val tabText: TextView = itemView.findViewById(R.id.tvSeasonTabText)
}
