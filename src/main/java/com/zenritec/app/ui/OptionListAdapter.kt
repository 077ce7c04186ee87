/*
 * Shows the entries of state as tappable rows with a check mark and adds a leading "Auto" row when
 * there are at least two entries. A tap passes a track to trackSelector.selectTrack and then calls
 * onDismiss.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OptionListAdapter(
    val trackSelector: ViewTagHolder?,
    var onItemClick: (Any) -> Unit = {},
    val onDismiss: () -> Unit
) : ItemListAdapter() {
    var selectedIndex = -1

    override fun getItemCount(): Int {
        // Two or more entries get one extra row for Auto: 3 entries give 4 rows, 1 gives 1, and 0
        // gives 0.
        return if (state.size > 1) {
            state.size + 1
        }else {
            state.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the holder is not a TextCheckViewHolder.
        val holder = holder as TextCheckViewHolder
        val isAuto = (state.size > 1) && position == 0
        val selector = trackSelector
        if (isAuto) {
            // False when trackSelector is null or no current group has track type 2.
            val containsVideo = selector
                ?.currentTracks()
                ?.groups
                ?.values
                ?.any { it.trackGroup.type == 2 } == true

            holder.text.text = "Auto"
            // Auto is checked exactly when no type-2 group is present, including when the selector
            // is null.
            val isAutoSelected = !containsVideo
            holder.check.visibility = if (isAutoSelected) View.VISIBLE else View.INVISIBLE
            holder.itemView.isSelected = isAutoSelected
            holder.itemView.setOnClickListener {
                // Index -1 with type 2 is the track handed over for the Auto choice.
                val track = MovieTrackInformation(-1, 2);
                trackSelector?.selectTrack(track)
                onDismiss()
            }
        } else {
            // Skips the Auto row: with 3 entries, position 2 maps to state[1].
            val index = if ((state.size > 1)) position - 1 else position
            val track = state[index]
            val containsVideo = selector
                ?.currentTracks()
                ?.groups
                ?.values
                ?.any { it.trackGroup.type == 2 } == true

            // Needs a type-2 group and a match with selectedIndex; while selectedIndex keeps its
            // default of -1, no row is checked.
            val isSelected = containsVideo && index == selectedIndex
            holder.itemView.isSelected = isSelected
            holder.check.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            holder.text.text = track.trackName
            // Each bind sets the listener again, because a recycled view still holds the listener
            // from its previous row.
            holder.itemView.setOnClickListener{
                trackSelector?.selectTrack(track)
                onDismiss()
            }
        }
    }
}
