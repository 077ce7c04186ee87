/*
 * Holds the views of one movie list row, looked up once by id when the holder is built so that
 * binding code can reuse them.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class MovieViewHolder(val adapter: MovieAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ratingView: TextView = itemView.findViewById(R.id.ratingMovie)
    val durationView: TextView = itemView.findViewById(R.id.durationMovie)
    val channelNameView: TextView = itemView.findViewById(R.id.channelName)
    val channelImageView: ImageView = itemView.findViewById(R.id.channelImage)
    val seriesLayout: LinearLayout = itemView.findViewById(R.id.isSeriesItem)
    /**
     * Nullable because a row layout may lack this id, so callers must check it before use.
     */
    val deleteButton: ImageView? = itemView.findViewById(R.id.btnDeleteRecent)
}
