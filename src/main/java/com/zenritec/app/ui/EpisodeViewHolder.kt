/*
 * RecyclerView holder for one episode row. It keeps the listener and finds episode_button once,
 * when the holder is created.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.vibox.play.R

class EpisodeViewHolder(
    val adapter: EpisodeListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val episodeButton: MaterialButton = itemView.findViewById(R.id.episode_button)
}
