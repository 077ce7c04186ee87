/*
 * Drives a list of sections, where each OperatingItem is either a banner shown in an auto-cycling
 * slider or a titled row of movie subjects with action views. Every position is inflated from the
 * same layout into a MovieSliderViewHolder. Binding toggles between the slider and the row
 * container, so one holder serves either kind. Click lambdas call through the holder's adapter
 * reference when clicked, so reassigned callbacks take effect.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.app.utils.widgets.autoimageslider.SliderView
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem

class MovieListAdapter(
    var items: List<OperatingItem> = emptyList(),
    var onItemClick: (MovieSubject, Int) -> Unit = { _, _ -> },
    var onSeeAll: (OperatingItem) -> Unit = {},
    val onBannerChange: (BannerItem?) -> Unit = {},
    val onBannerPlayItemClick: (MovieSubject, Int) -> Unit = { _, _ -> },
    var onBannerDetailItemClick: (MovieSubject, Int) -> Unit = { _, _ -> },
    var onBannerRetry: (() -> Unit)? = null,
    var onBannerSelected: ((MovieSubject) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_NONE = 0
    }

    /** Shared by the rows' movie lists. */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemCount(): Int {
        return items.size
    }

    // Banner items map to 1, movie rows to 2 and any other type to -1. onCreateViewHolder ignores
    // this value, so the type only separates holders for recycling.
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            "BANNER" -> 1
            "SUBJECTS_MOVIE" -> 2
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_main_movie, parent, false)
        return MovieSliderViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val zaHolder = holder as MovieSliderViewHolder
        val item = items[position]
        val owner: MovieListAdapter = zaHolder.adapter
        val swipeRecyclerView = zaHolder.rowAdapter
        val imageAdapter: BannerState = zaHolder.sliderAdapter
        val container: View = zaHolder.container
        val recyclerView: SliderView = zaHolder.slider
        val detailTvButton: View? = zaHolder.clearButton
        val clearAllIcon: View = zaHolder.detailText

        when (item.type) {
            "BANNER" -> {
                recyclerView.visibility = View.VISIBLE
                container.visibility = View.GONE
                // Only banners with a subject are kept. If the filtered list equals the current
                // one, nothing is redrawn and the cycle timer is left as it is.
                item.banner?.let { banner ->
                    val newItems = banner.banners.filter { it.subject != null }
                    if (imageAdapter.items != newItems) {
                        imageAdapter.items = newItems
                        // The observer is notified under the adapter's lock, then the observable
                        // and the slider itself are told the data changed.
                        synchronized(imageAdapter) {
                            imageAdapter.dataSetObserver?.onChanged()
                        }
                        imageAdapter.dataSetObservable.notifyChanged()

                        val adapter = imageAdapter.sliderView
                        if (adapter != null) {
                            adapter.onDataSetChanged()
                        }

                        // Restart the automatic cycling of the slider
                        recyclerView.autoCycleHandler.removeCallbacks(recyclerView)
                        // Removing pending callbacks before posting keeps a single cycle
                        // scheduled, so repeated binds do not speed up the rotation.
                        recyclerView.autoCycleHandler.postDelayed(recyclerView, recyclerView.scrollTimeInMillis)
                    }
                }
            }
            "SUBJECTS_MOVIE" -> {
                recyclerView.visibility = View.GONE
                container.visibility = View.VISIBLE
                zaHolder.label.text = item.title
                
                // A row whose opId is recent puts the row adapter in recent mode. It shows
                // detailTvButton, wired to onBannerRetry, instead of clearAllIcon.
                val isRecent = item.opId == "recent"
                swipeRecyclerView.recentMode = isRecent
                
                // Null subjects clear the row's list.
                swipeRecyclerView.updateData(item.subjects.orEmpty())
                
                if (isRecent) {
                    clearAllIcon.visibility = View.GONE
                    detailTvButton?.visibility = View.VISIBLE
                    detailTvButton?.setOnClickListener { owner.onBannerRetry?.invoke() }
                } else {
                    // The listener is cleared so a holder recycled from a recent row no longer
                    // fires onBannerRetry.
                    detailTvButton?.visibility = View.GONE
                    detailTvButton?.setOnClickListener(null)
                    // clearAllIcon appears only for rows with at least ten subjects, and null
                    // subjects count as zero. So 9 subjects hide it and 10 show it.
                    if ((item.subjects?.size ?: 0) < 10) {
                        clearAllIcon.visibility = View.GONE
                    } else {
                        clearAllIcon.visibility = View.VISIBLE
                    }
                    clearAllIcon.setOnClickListener { owner.onSeeAll(item) }
                }
            }
        }
    }
}
