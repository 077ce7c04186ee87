/*
 * The list is replaced as a whole by updateData, which redraws every row. Each row inflates
 * item_movie_actor, and on every bind its actorName text is set from the StarInfo at that
 * position.
 */
package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.plugin.api.StarInfo

/** The cast of a movie on its detail screen: a name per card. */
class MovieActorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning items directly, without updateData, does not refresh rows that are already shown.
     */
    var items: List<StarInfo> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<StarInfo>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The holder is anonymous because binding only needs itemView, and the name view is looked up
     * again on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie_actor, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.actorName).text = items[position].name
    }
}
