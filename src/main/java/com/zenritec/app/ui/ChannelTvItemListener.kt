package com.zenritec.app.ui

import android.view.View
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

/**
 * Item clicks of the phone's live TV lists: kind 0 a category (it is selected, remembered as
 * "selectedPositionCategory" and its channels load), any other kind a channel (it plays).
 */
class ChannelTvItemListener(val fragment: LiveTVFragment, val kind: Int) : (Any?, Int) -> Unit {

    override fun invoke(item: Any?, position: Int) {
        when (kind) {
            0 -> {
                val category = item as CategoryTV
                (fragment.requireActivity() as? HomeActivity)?.secureStorage?.write("selectedPositionCategory", position.toString())
                fragment.CategoryTV_adapter.setSelectedPosition(position)
                fragment.binding?.channelTvRv?.visibility = View.VISIBLE
                fragment.skeletonChannel.show()
                fragment.liveTVViewModel.loadMoviesByCategory(fragment.requireContext(), category.id)
            }
            else -> fragment.onChannelClicked(item as ChannelByCategory)
        }
    }
}
