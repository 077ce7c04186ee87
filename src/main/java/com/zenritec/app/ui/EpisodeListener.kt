/*
 * Lists one season's episode numbers as checkable buttons. A click passes the episode number to
 * the callback. Setting selected or submitting a new list redraws every row, so the checked button
 * always matches selected.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

/** The episode buttons of one season; a click reports the episode number, [selected] is highlighted. */
class EpisodeListener(
    private var episodes: List<Int>,
    private val onEpisodeSelected: (Int) -> Unit
) : RecyclerView.Adapter<EpisodeViewHolder>() {
    /**
     * Null checks no button, because no episode number equals null.
     */
    var selected: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun submit(list: List<Int>) {
        episodes = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false))

    /**
     * The click passes the episode number captured at bind time, not the row position, so position
     * 0 of episodes [3, 4] reports 3.
     */
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.episodeButton.text = episode.toString()
        holder.episodeButton.isChecked = episode == selected
        holder.episodeButton.setOnClickListener { onEpisodeSelected(episode) }
    }
}
