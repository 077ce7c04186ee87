/*
 * The list holds nullable MovieSubject entries. A null entry shows a blank card with the logo and
 * no listeners. A tap calls clickListener and then the listener from setOnItemClickListener. A
 * long press and the delete button both go to longClickListener. layoutMode is read when holders
 * are created, and recentMode when rows are bound.
 */
package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSubject

/**
 * The movies of a home row, of "see all" and of the search (a grid with [LayoutMode.GRID]): poster, title,
 * rating, duration, series mark; in [recentMode] (the history row) each card has its delete button.
 */
class MovieAdapter(val layoutMode: LayoutMode = LayoutMode.ROW) : RecyclerView.Adapter<MovieViewHolder>() {
    var items: List<MovieSubject?> = emptyList()
    var clickListener: ((MovieSubject, Int) -> Unit)? = null
    var longClickListener: ((MovieSubject, Int) -> Unit)? = null
    var selectListener: ((MovieSubject, Int) -> Unit)? = null
    /**
     * recentMode is read during binding, so changing it needs a rebind before the delete buttons
     * appear or hide.
     */
    var recentMode = false
    private var itemClick: ((MovieSubject, View) -> Unit)? = null

    fun setOnItemClickListener(listener: (MovieSubject, View) -> Unit) {
        itemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<MovieSubject?>) {
        items = list
        notifyDataSetChanged()
    }

    fun setMovies(list: List<MovieSubject?>, showAuthor: Boolean) = updateData(list)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_movie, parent, false)
        // In GRID mode the card is widened to match its parent, so it fills the grid cell.
        if (layoutMode == LayoutMode.GRID) view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return MovieViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        // Every field and listener is reset for a null entry, because a recycled holder would
        // otherwise keep the previous movie's text, image and clicks.
        val movie = items[position] ?: run {
            holder.channelNameView.text = ""
            holder.ratingView.text = ""
            holder.durationView.text = ""
            holder.seriesLayout.visibility = View.GONE
            // The holder's pending Glide request is cleared first, so an earlier load can't
            // replace the placeholder logo.
            Glide.with(holder.itemView).clear(holder.channelImageView)
            holder.channelImageView.setImageResource(R.drawable.ic_app_new_logo)
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
            holder.deleteButton?.visibility = View.GONE
            holder.deleteButton?.setOnClickListener(null)
            return
        }
        holder.channelNameView.text = movie.title
        holder.ratingView.text = movie.imdbRatingValue.orEmpty()
        // When durasi is null, the release date is shown instead, and an empty string when both
        // are null.
        holder.durationView.text = movie.durasi ?: movie.releaseDate.orEmpty()
        // Only subjectType 2 shows the series mark.
        holder.seriesLayout.visibility = if (movie.subjectType == 2) View.VISIBLE else View.GONE
        Glide.with(holder.itemView).load(movie.cover?.url).placeholder(R.drawable.ic_app_new_logo).into(holder.channelImageView)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when binding, so moved rows report
            // where they are now. RecyclerView gives NO_POSITION (-1) for a row that is being
            // removed.
            clickListener?.invoke(movie, holder.bindingAdapterPosition)
            itemClick?.invoke(movie, it)
        }
        // Returning true consumes the long press, so no normal click follows it.
        holder.itemView.setOnLongClickListener { longClickListener?.invoke(movie, holder.bindingAdapterPosition); true }
        holder.deleteButton?.visibility = if (recentMode) View.VISIBLE else View.GONE
        // The delete button reuses longClickListener, so in recentMode the same callback handles
        // both a long press and a delete.
        holder.deleteButton?.setOnClickListener { longClickListener?.invoke(movie, holder.bindingAdapterPosition) }
    }
}
