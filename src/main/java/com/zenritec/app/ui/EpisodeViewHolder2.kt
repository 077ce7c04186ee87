/*
 * RecyclerView holder for an episode row that looks up tvEpisodeText once and keeps an
 * EpisodeListener beside it.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class EpisodeViewHolder2(
    val listener: EpisodeListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val episodeText: TextView = itemView.findViewById(R.id.tvEpisodeText)
}
