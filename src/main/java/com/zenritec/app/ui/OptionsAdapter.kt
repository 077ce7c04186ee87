/*
 * Lists track options in a RecyclerView, where row 0 is an "OFF" entry and every later row shows
 * one MovieTrackInformation from state. Check marks depend on the track config's disabled types:
 * OFF is checked when they contain 3, and a track is checked only when it is selected and 3 is not
 * disabled. Without a refreshButton the config is null, so OFF stays unchecked and selected tracks
 * are checked.
 */
package com.zenritec.app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OptionsAdapter(
    val refreshButton: ItemListAdapter?,
    val onItemClick: Function1<Any?, Any?> = SwitchLambda3(4),
    val onDismiss: Function0<Unit>
) : RegisteringAdapter() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ContentBackDropFollower
        if (position == 0) {
            holder.text.setText("OFF")
            val builder = refreshButton?.trackConfig()
            val btnFlag = builder?.disabledTypes
            holder.check.visibility =
                if (btnFlag != null && btnFlag.contains(3))
                    View.VISIBLE
                else
                    View.INVISIBLE
            holder.itemView.setOnClickListener(ViewClickListener(this, 12))
        } else {
            // Rows after OFF are shifted by one, so row 1 shows element 0.
            val movie = (state as List<*>)[position - 1] as MovieTrackInformation
            val builder = refreshButton?.trackConfig()
            val btnFlag = builder?.disabledTypes
            holder.check.visibility =
                if (movie.trackSelected && !(btnFlag != null && btnFlag.contains(3)))
                    View.VISIBLE
                else
                    View.INVISIBLE
            holder.text.setText(movie.trackName)
            holder.itemView.setOnClickListener(ItemClickListener3(4, this, movie))
        }
    }

    /**
     * The extra row is OFF, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = (state as List<*>).size + 1
}
