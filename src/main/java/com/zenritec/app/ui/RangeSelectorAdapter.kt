/*
 * Drives one RecyclerView list in one of two modes fixed by the constructor. Mode 0 shows episode
 * ranges as "start - end" labels, and mode 1 shows season tabs as "Season N". Both modes draw the
 * row at selectedPosition in white and the others in grey, and attach click and focus listeners
 * that receive the holder and this adapter. Nothing in this class requests a rebind, so a new
 * selectedPosition shows only on rows bound afterwards.
 */
package com.zenritec.app.ui

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSessionData

/**
 * Адаптер для списка диапазонов эпизодов или вкладок сезонов на TV.
 */
class RangeSelectorAdapter private constructor(
    val mode: Int,
    val items: List<Any>,
    val onSelected: Function1<*, *>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Starts at 0, so the first row is highlighted before any choice. A value outside the list
     * highlights nothing.
     */
    var selectedPosition = 0

    /**
     * Each inner list must be non-empty, because its first and last values form the label.
     */
    constructor(ranges: List<List<Int>>, onRangeSelected: RangeSelectListener) : this(0, ranges, onRangeSelected)
    
    constructor(seasons: List<MovieSessionData>, onSeasonClicked: SeasonClickListener) : this(1, seasons, onSeasonClicked)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = DidAction5.findViewById(parent, "parent", R.layout.item_tv_episode_range, parent, false)
                EpisodeRangeViewHolder(this, view)
            }
            else -> {
                val view = DidAction5.findViewById(parent, "parent", R.layout.item_tv_season_tab, parent, false)
                SeasonTabViewHolder(this, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder as EpisodeRangeViewHolder
                val range = items[position] as List<Int>
                val isSelected = position == selectedPosition
                val adapter = holder.adapter
                val view = holder.episodeRangeText
                
                // Only the ends are read: a range 1, 2, ..., 50 shows "1 - 50". An empty range
                // throws NoSuchElementException.
                val start = range.first()
                val end = range.last()
                view.text = "$start - $end"
                
                // The view's selected state follows the same row as the text colour, so
                // state-based drawables match the highlight.
                view.isSelected = isSelected
                if (isSelected) {
                    view.setTextColor(Color.WHITE)
                } else {
                    view.setTextColor(android.graphics.Color.parseColor("#A7A7A7"))
                }

                view.setOnClickListener(ItemClickListener3(8, holder, adapter))
                view.setOnFocusChangeListener(FocusAnimationListener(adapter, holder, 2))
            }
            else -> {
                val holder = holder as SeasonTabViewHolder
                val session = items[position] as MovieSessionData
                val isSelected = position == selectedPosition
                val adapter = holder.owner
                val view = holder.tabText

                val seasonNum = session.session
                // The label number comes straight from session.session, so a value of 2 reads
                // "Season 2".
                view.text = "Season $seasonNum"

                view.isSelected = isSelected
                if (isSelected) {
                    view.setTextColor(Color.WHITE)
                } else {
                    view.setTextColor(android.graphics.Color.parseColor("#A7A7A7"))
                }

                view.setOnClickListener(ItemClickListener3(10, holder, adapter))
                view.setOnFocusChangeListener(FocusAnimationListener(adapter, holder, 3))
            }
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            else -> items.size
        }
    }
}
