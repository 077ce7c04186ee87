/*
 * Sets up one list row that pairs a banner slider with a horizontal movie row, both linked to the
 * owning MovieListAdapter. The init block looks up the views, creates a BannerState for the slider
 * and a MovieAdapter for the row, and reports slider page changes to adapter.onBannerChange.
 * Click, long-click and select events from both inner adapters go to MovieItemCallback objects.
 * Each callback holds the outer adapter and one of the codes 0 to 4.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vibox.play.R
import com.zenritec.plugin.api.BannerItem
import com.zenritec.app.utils.widgets.autoimageslider.SliderView

class MovieSliderViewHolder(
    val adapter: MovieListAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val slider: SliderView
    val container: LinearLayout
    val label: TextView
    val detailText: TextView
    val clearButton: TextView?
    val sliderAdapter: BannerState
    val rowAdapter: MovieAdapter

    init {
        this.slider = itemView.findViewById(R.id.viewPagerImageSlider)
        this.container = itemView.findViewById(R.id.movie_item_container)
        this.label = itemView.findViewById(R.id.movie_item_label)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.movie_item_rv)
        this.detailText = itemView.findViewById(R.id.movie_item_detail)
        this.clearButton = itemView.findViewById(R.id.movie_item_clear_recent)
        this.sliderAdapter = BannerState()
        this.rowAdapter = MovieAdapter()
        slider.setSliderAdapter(sliderAdapter)
        slider.setClipToPadding(false)
        slider.setClipChildren(false)
        // The position is wrapped by the item count, so with 3 banners position 4 reports item 1.
        // An empty list reports null, which also avoids a modulo by zero.
        slider.setCurrentPageListener(SliderView.OnSlideChangeListener { position ->
            val onBannerChange = adapter.onBannerChange
            val sliderAdapter = this.sliderAdapter
            val item: BannerItem? = if (sliderAdapter.items.isEmpty()) {
                null
            } else {
                sliderAdapter.items[position % sliderAdapter.items.size]
            }
            onBannerChange.invoke(item)
        })
        // The row shares the outer adapter's view pool, so movie item views can be reused across
        // rows.
        recyclerView.setRecycledViewPool(adapter.recycledViewPool)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
        val layoutManager = LinearLayoutManager(itemView.context, 0, false).apply {
            initialPrefetchItemCount = 5
        }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(rowAdapter)
        recyclerView.setHasFixedSize(true)
        // The count check keeps a reused RecyclerView from gaining a second spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration(2))
        }
        rowAdapter.clickListener = MovieItemCallback(adapter, 0)
        rowAdapter.longClickListener = MovieItemCallback(adapter, 1)
        rowAdapter.selectListener = MovieItemCallback(adapter, 2)
        sliderAdapter.clickListener = MovieItemCallback(adapter, 3)
        sliderAdapter.selectListener = MovieItemCallback(adapter, 4)
    }
}
