/*
 * Builds the "auto" row of a track selection list. The check mark shows only when no track in
 * tracks has an override in trackInfo's selection parameters. A tap on the row, or a track name
 * picked through onTrackNameSelected, is passed to onItemClick, and onDismiss runs after it.
 */
package com.zenritec.app.ui

import android.view.View
import com.vibox.play.R

class AutoTrackItem(
    val trackInfo: EventBus2?,
    private var onItemClick: (String?) -> Unit =  {},
    private val onDismiss: () -> Unit
) : SelectableListAdapter(trackInfo) {

    override fun bind(holder: TrackViewHolder) {
        holder.textView.setText(R.string.exo_track_selection_auto)
        var hasSelection = false
        val item = trackInfo as? EventBus2?
        val selectionParameters = item?.getSelectionParameters()
        // When trackInfo or its parameters are null, hasSelection stays false, so the check mark
        // shows.
        if (selectionParameters != null) {
            for (trackInformation in tracks) {
                if (selectionParameters.overrides.containsKey(
                        trackInformation.trackGroup.mediaTrackGroup
                    )
                ) {
                    hasSelection = true
                    break
                }
            }
        }
        holder.checkView.visibility = if (hasSelection) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Passes null instead of a track name, then dismisses.
            onItemClick.invoke(null)
            onDismiss()
        }
    }

    override fun onTrackNameSelected(trackName: String) {
        onItemClick.invoke(trackName)
        onDismiss()
    }
}
