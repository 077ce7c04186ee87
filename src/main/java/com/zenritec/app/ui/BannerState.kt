/*
 * Holds the banner list and the listeners for the slider's pages. createView builds the page at a
 * position from items, binding the title and loading the image with Glide, and count always
 * follows whichever list is currently set.
 */
package com.zenritec.app.ui

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vibox.play.R
import com.zenritec.app.utils.widgets.autoimageslider.SliderView
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.MovieSubject

/** The banner slider's adapter (MovieSliderViewHolder): a page per banner; a tap on a page reports its movie. */
class BannerState {
    var items: List<BannerItem> = emptyList()
    var clickListener: ((MovieSubject, Int) -> Unit)? = null
    var selectListener: ((MovieSubject, Int) -> Unit)? = null
    var dataSetObserver: DataSetObserver? = null
    val dataSetObservable = DataSetObservable()
    var sliderView: SliderView? = null

    val count: Int get() = items.size

    fun createView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_banner, parent, false)
        // position must lie in 0 until count, or this throws IndexOutOfBoundsException.
        val item = items[position]
        view.findViewById<TextView>(R.id.bannerTitle).text = item.subject?.title
        Glide.with(view).load(item.image.url).into(view.findViewById<ImageView>(R.id.bannerImage))
        // Each page keeps the item and position it was created with, and a banner without a
        // subject ignores taps.
        view.setOnClickListener { item.subject?.let { clickListener?.invoke(it, position) } }
        return view
    }
}
