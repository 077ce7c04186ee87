/*
 * Holds the views of one actor list item, looking up the image, name and cast name once at
 * construction so binding code can reuse them.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class ActorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val actorImage: ImageView = itemView.findViewById(R.id.actor_image)
    val actorName: TextView = itemView.findViewById(R.id.actor_name)
    val actorCastName: TextView = itemView.findViewById(R.id.actor_cast_name)
}
