/*
 * Handles clicks on the live TV screen, where action 0 opens a search dialog and any other action
 * toggles the channel list between grid and list layout. On a toggle it flips the fragment's
 * display mode, swaps the button icon and rebuilds the channel adapter from the view model's
 * current movies. It then attaches a new layout manager and that adapter to the channel
 * RecyclerView and lays a shimmering skeleton over it. It writes the fragment's fields directly,
 * and its forced binding calls throw if the fragment's binding is null.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment

class LiveTvClickListener(
    val fragment: LiveTVFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Only action 0 opens search, and every other value falls through to the layout
            // toggle.
            0 -> showSearchDialog()

            else -> {
                // Any mode other than GRID switches to GRID, and GRID switches to LIST.
                val newMode = if (fragment.displayMode == LayoutMode.GRID)
                    LayoutMode.LIST else LayoutMode.GRID

                if (fragment.displayMode != newMode) {

                    fragment.displayMode = newMode

                    (fragment.binding!!.btnToggleDisplayMode as ImageButton).setImageResource(
                        if (newMode == LayoutMode.GRID)
                            R.drawable.baseline_view_module_24
                        else
                            R.drawable.baseline_view_list_24
                    )

                    // The replacement adapter is built from whatever the movies value holds at
                    // this moment.
                    val movieList = fragment.liveTVViewModel.movies.value

                    // A new adapter replaces the old one so that its items follow the new mode.
                    fragment.ChannelTV_adapter = ChannelAdapter(
                        items = movieList,
                        mode = newMode
                    )

                    fragment.ChannelTV_adapter.onItemClick =
                        ChannelTvItemListener(fragment, 2)

                    fragment.ChannelTV_adapter.recyclerView =
                        fragment.binding!!.channelTvRv as RecyclerView

                    val recyclerView = fragment.binding!!.channelTvRv as RecyclerView

                    // Grid mode derives its span count from a 30-unit item width
                    val lm =
                        if (newMode == LayoutMode.GRID)
                            GridLayoutManager(
                                fragment.requireContext(),
                                calculateGridColumns(30, null)
                            )
                        else
                            LinearLayoutManager(fragment.requireContext())

                    recyclerView.layoutManager = lm
                    recyclerView.adapter = fragment.ChannelTV_adapter

                    // Shows 20 placeholder channel rows over the list and keeps the skeleton on
                    // the fragment, replacing any earlier one.
                    fragment.skeletonChannel =
                        (fragment.binding!!.channelTvRv as RecyclerView).showSkeleton(
                            R.layout.sk_rv_item_channel_tv,
                            20
                        )

                    val shimmerBaseColor =
                        fragment.requireContext().getColor(R.color.bs_gray)

                    fragment.skeletonChannel.apply {
                        setShimmerColor(shimmerBaseColor)
                        setCornerRadius(30f)
                    }
                }
            }
        }
    }

    private fun showSearchDialog() {
        // Each click creates a fresh dialog and shows it on the parent fragment manager under a
        // fixed tag.
        val dialog = SearchTvDialogFragment()
        dialog.show(fragment.parentFragmentManager, "SearchTVFragment")
    }
}
