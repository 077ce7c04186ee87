/*
 * Dispatches a list-row click to the adapter chosen by type. It casts the untyped adapter, model
 * and view-holder arguments to the classes that type expects, so a mismatched combination throws
 * ClassCastException. Types 0 to 3 report the clicked item and its position through onItemClick,
 * and type 4 and every other value change the player's track selection.
 */
package com.zenritec.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.Devices
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.TransactionHistory

/**
 * Click listener shared by several list adapters; [type] selects the action run in [onClick].
 */
class ItemClickListener(
    public val adapter: RecyclerView.Adapter<*>,
    public val model: Any,
    public val viewHolder: Any,
    public val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val cast = adapter as ItemAdapter
                val item = model as Devices
                val vh = viewHolder as ItemViewHolder
                // bindingAdapterPosition is read at click time, so it reflects moves made since
                // binding. If the holder is no longer bound it is RecyclerView.NO_POSITION, and
                // that value is passed on unchanged.
                cast.onItemClick.invoke(item, vh.bindingAdapterPosition)
            }

            1 -> {
                val cast = adapter as CategoryAdapter
                val item = model as CategoryTV
                val vh = viewHolder as CategoryViewHolder
                cast.onItemClick.invoke(item, vh.bindingAdapterPosition)
                // The selection is set after the callback, so the adapter still holds the old
                // selection while the callback runs.
                cast.setSelectedPosition(vh.bindingAdapterPosition)
            }

            2 -> {
                val cast = adapter as ListAdapter
                // For this type the roles are swapped: model carries the view holder and
                // viewHolder carries the package.
                val vh = model as PackageViewHolder
                val item = viewHolder as PaymentPackage
                val oldPosition = cast.selectedPosition
                cast.selectedPosition = vh.bindingAdapterPosition
                // Both rows are redrawn, so the old one loses the selected look and the new one
                // gains it. Clicking the already selected row notifies the same position twice.
                cast.notifyItemChanged(oldPosition)
                cast.notifyItemChanged(cast.selectedPosition)
                cast.onItemClick.invoke(item, vh.bindingAdapterPosition)
            }

            3 -> {
                val cast = adapter as TransactionHistoryState
                val item = model as TransactionHistory
                val vh = viewHolder as TransactionViewHolder
                cast.onItemClick.invoke(item, vh.bindingAdapterPosition)
            }

            4 -> {
                val cast = adapter as TrackSelectionHandler
                val track = model as TrackEntry
                val info = viewHolder as TrackInformation
                val controller = cast.player
                if (controller.isCommandAvailable(29)) {
                    val params = controller.trackSelectionParameters
                    // Adds an override that limits group track to the single index info.index and
                    // re-enables track type 3, all gated on command 29. It then reports the label
                    // and calls onDismiss.
                    controller.trackSelectionParameters = params.buildUpon()
                        .addOverride(TrackGroupIndices(track, ImmutableListCompat.of(info.index)))
                        .setTrackTypeDisabled(3, false)
                        .build()
                    cast.onTrackSelected(info.label)
                    cast.onDismiss()
                }
            }

            else -> {
                val cast = adapter as SelectableListAdapter
                val track = model as TrackEntry
                val info = viewHolder as TrackInformation
                val controller = cast.player as PlaybackController
                if (controller.isCommandAvailable(29)) {
                    val params = controller.trackSelectionParameters
                    // This is the same override as type 4, but the track type comes from the
                    // clicked group rather than a fixed value, and onDismiss is not called.
                    controller.trackSelectionParameters = params.buildUpon()
                        .addOverride(TrackGroupIndices(track, ImmutableListCompat.of(info.index)))
                        .setTrackTypeDisabled(info.group.trackGroup.type, false)
                        .build()
                    cast.selectTrack(info.label)
                }
            }
        }
    }
}
