/*
 * Recycler adapter that shows each MovieFiles title from moviePlaylist. It marks the row at
 * selectedIndex as selected with a visible indicator and reports taps through onItemClick with the
 * row position.
 */
package com.zenritec.app.ui

import android.view.View
import com.zenritec.plugin.api.MovieFiles

class PlaylistAdapter(
    val moviePlaylist: ArrayList<MovieFiles>, val player: EventBus2?, var onItemClick: (Int) -> Unit = {}, val onDismiss: () -> Unit) : SelectableListAdapter<PlaylistViewHolder>(player) {

    // Only read during binding. A row shows as active when its position equals this value, which
    // is 0 by default.
    var selectedIndex: Int = 0

    override fun onViewRecycled(holder: PlaylistViewHolder) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int = moviePlaylist.size

    override fun onTrackChanged(trackName: String) {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        // Positions at or beyond the list size keep whatever title the holder already had.
        if (position < moviePlaylist.size) {
            holder.titleView.text = moviePlaylist[position].title
        }

        // Highlight item yang sedang aktif (root container dapat state selected/focus)
        if (position == selectedIndex) {
            holder.itemView.isSelected = true
            holder.indicator.visibility = View.VISIBLE
        } else {
            holder.itemView.isSelected = false
            holder.indicator.visibility = View.INVISIBLE
        }

        // The listener captures the position passed to this bind call.
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

}
