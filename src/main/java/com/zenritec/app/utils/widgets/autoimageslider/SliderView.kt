package com.zenritec.app.utils.widgets.autoimageslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenritec.app.ui.BannerState

/**
 * The home's banner slider: shows one page of its adapter at a time and moves to the next page every
 * [scrollTimeInMillis] (it is its own cycle callback, posted on [autoCycleHandler]).
 */
class SliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Runnable {

    /** Told the page that shows after each change. */
    fun interface OnSlideChangeListener {
        fun onItemSelected(position: Int)
    }

    val autoCycleHandler = Handler(Looper.getMainLooper())
    var scrollTimeInMillis = 4000L
    var currentPagePosition = 0
        private set
    private var adapter: BannerState? = null
    private var pageListener: OnSlideChangeListener? = null

    fun setSliderAdapter(adapter: BannerState) {
        this.adapter = adapter
        adapter.sliderView = this
        onDataSetChanged()
    }

    fun setCurrentPageListener(listener: OnSlideChangeListener) {
        pageListener = listener
    }

    /** The adapter's items changed: show the current page again (the first when it is gone). */
    fun onDataSetChanged() {
        val adapter = adapter ?: return
        if (currentPagePosition >= adapter.count) currentPagePosition = 0
        showPage()
    }

    fun setCurrentPagePosition(position: Int) {
        val count = adapter?.count ?: 0
        if (count == 0) return
        currentPagePosition = position % count
        showPage()
    }

    override fun run() {
        setCurrentPagePosition(currentPagePosition + 1)
        autoCycleHandler.postDelayed(this, scrollTimeInMillis)
    }

    override fun onDetachedFromWindow() {
        autoCycleHandler.removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    private fun showPage() {
        removeAllViews()
        val adapter = adapter ?: return
        if (adapter.count == 0) return
        addView(adapter.createView(this, currentPagePosition))
        pageListener?.onItemSelected(currentPagePosition)
    }
}
