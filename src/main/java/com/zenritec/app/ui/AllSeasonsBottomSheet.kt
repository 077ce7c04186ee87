/*
 * A bottom sheet built entirely in code. newInstance stores the seasons map, the current selection
 * and the listener in fields. onCreateView then lays out one heading and one row of episode
 * buttons for each season. Tapping a button reports the season and episode to the listener and
 * dismisses the sheet.
 */
package com.zenritec.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.SelectedMovieSession

/** The player's list of every season's episodes; a tap on an episode tells the player and closes. */
class AllSeasonsBottomSheet : BottomSheetDialogFragment() {

    fun interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(season: Int, episode: Int)
    }

    /**
     * Keys are season numbers, and a null key is skipped when drawing.
     */
    private var seasons: Map<Int?, List<MovieSessionData>> = emptyMap()
    private var selected: SelectedMovieSession? = null
    private var listener: OnEpisodeSelectedListener? = null

    companion object {
        const val TAG = "AllSeasonsBottomSheet"

        /**
         * Arguments are kept in fields rather than a Bundle, so a sheet the system recreates
         * starts with an empty map and no listener.
         */
        fun newInstance(
            seasons: Map<Int?, List<MovieSessionData>>,
            selected: SelectedMovieSession?,
            listener: OnEpisodeSelectedListener,
        ) = AllSeasonsBottomSheet().also {
            it.seasons = seasons
            it.selected = selected
            it.listener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        for ((season, data) in seasons) {
            if (season == null) continue
            list.addView(TextView(requireContext()).apply { text = "S$season" })
            val row = LinearLayout(requireContext())
            // The episodes of every entry under one season join a single row in list order, and
            // null episode lists add nothing.
            for (episode in data.flatMap { it.episodes.orEmpty() }) {
                row.addView(Button(requireContext()).apply {
                    text = episode.toString()
                    // A button is highlighted only when both season and episode match the
                    // selection, so with no selection none is.
                    isSelected = selected?.session == season && selected?.episodes == episode
                    setOnClickListener {
                        listener?.onEpisodeSelected(season, episode)
                        // Closes the sheet even after state was saved, where dismiss would throw.
                        dismissAllowingStateLoss()
                    }
                })
            }
            list.addView(row)
        }
        return list
    }
}
