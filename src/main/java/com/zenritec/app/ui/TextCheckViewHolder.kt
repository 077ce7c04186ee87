/*
 * Holds a list row's text view and check view, looked up once when the holder is built.
 */
package com.zenritec.app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class TextCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.exo_text)
    val check: View = itemView.findViewById(R.id.exo_check)
}
