/*
 * Lists playback speed labels, marks one row as selected, and attaches a click listener per row.
 * `selectNearestSpeed` moves the selection, and `bindItem` reads it only when a row is bound.
 */
package com.zenritec.app.ui

class PlaybackSpeedAdapter(
    val playbackSpeedTexts: Array<String> = emptyArray<String>(),
    val playbackSpeeds: FloatArray = floatArrayOf(),
    private val viewTagHolder: ViewTagHolder,
    var onItemClick: (Int) -> Unit = {},
    val onDismiss: () -> Unit
) : SelectableListAdapter(viewTagHolder) {

    // Starts on the fourth entry, so with fewer than four speeds no row shows as selected until
    // `selectNearestSpeed` runs.
    var selectedIndex = 3

    override fun getItemCount() = playbackSpeedTexts.size

    override fun bindItem(holder: TrackItemViewHolder, position: Int) {
        // Guards against `position` running past the labels, and `getItemCount` is based on the
        // labels too.
        if (position < playbackSpeedTexts.size) {
            holder.labelView.text = playbackSpeedTexts[position]
        }
        if (position == selectedIndex) {
            holder.itemView.isSelected = true
            // VISIBLE (0) shows the check, while INVISIBLE (4) hides it yet keeps its space, so
            // labels stay aligned.
            holder.checkView.visibility = 0
        } else {
            holder.itemView.isSelected = false
            holder.checkView.visibility = 4
        }
        holder.itemView.setOnClickListener(SpeedClickListener(this, position, 2))
    }

    override fun unbindItem(holder: TrackItemViewHolder) {
        TODO("Not yet implemented")
    }

    override fun onTrackSelected(trackName: String) {
        TODO("Not yet implemented")
    }

    // Marks the entry whose speed is closest to the given one as selected.
    public fun selectNearestSpeed(speed: Float) {
        // An empty speed array leaves the selection at index 0.
        var nearestIndex = 0
        var smallestDiff = Float.MAX_VALUE
        for (i in playbackSpeeds.indices) {
            val diff = Math.abs(speed - playbackSpeeds[i])
            // The strict less-than keeps the earlier entry on a tie. Example: speeds [0.5, 1.0,
            // 1.5] and 1.2 give differences 0.7, 0.2 and 0.3, so index 1 is chosen.
            if (diff < smallestDiff) {
                smallestDiff = diff
                nearestIndex = i
            }
        }
        // Only the field changes; rows already on screen show the old state until they are bound
        // again.
        selectedIndex = nearestIndex
    }

    override fun onBindViewHolder(holder: TrackItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
