/*
 * Backs a RecyclerView of settings rows whose meaning is fixed by position. Each bind decides from
 * the player's tracks or available commands whether a row is enabled. Rows that are not enabled
 * collapse to zero size. Titles and icons come from the constructor arrays, while subtitles start
 * as null and are filled per row through updateSubtitle. A click reports the row position to
 * onItemClick.
 */
package com.zenritec.app.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

class SettingsListAdapter(
    mainText: Array<String> = emptyArray(),
    private var icon: Array<Drawable?> = emptyArray(),
    private var player: ViewTagHolder? = null,
    private var onItemClick: (Int) -> Unit = { _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Sized from mainText at construction, so updateSubtitle only accepts positions that existed
    // then.
    private var subtitles: Array<String?> = arrayOfNulls<String>(mainText.size)

    private var titles: Array<String> = mainText

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SettingsViewHolder

        // Row 0 needs a current track group of type 3. Rows 1–3 need the listed command numbers to
        // be available, and row 5 is always enabled. player must be non-null whenever rows 0–3 are
        // bound.
        val isEnabled = when (position) {
            0 -> player!!.getCurrentTracks().groups.any { it.trackGroup.type == 3 }
            1 -> player!!.isCommandAvailable(30) && player!!.isCommandAvailable(29)
            2 -> player!!.isCommandAvailable(13)
            3 -> player!!.isCommandAvailable(30) && player!!.isCommandAvailable(29)
            5 -> true
            else -> false
        }

        if (isEnabled) {
            holder.itemView.layoutParams = MarginLayoutParamsBase(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // A 0×0 size hides the row while it still counts in getItemCount.
            holder.itemView.layoutParams = MarginLayoutParamsBase(0, 0)
        }

        val titleView = holder.titleView
        val iconView = holder.iconView
        val subTitleView = holder.subtitleView
        
        titleView.text = titles[position]
        
        val subtitle = subtitles[position]
        if (subtitle == null) {
            subTitleView.visibility = View.GONE
        } else {
            subTitleView.text = subtitle
        }

        // icon must be at least as long as titles, or this index throws.
        val drawable = icon[position]
        if (drawable == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.background = drawable
        }

        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.exo_styled_settings_list_item, parent, false)
        // Rows can take focus from key navigation but not from touch.
        view.isFocusable = true
        view.isFocusableInTouchMode = false
        return SettingsViewHolder(view)
    }

    fun updateSubtitle(position: Int, subtitle: String?) {
        // Positions outside the array are ignored without any notification.
        if (position >= 0 && position < subtitles.size) {
            subtitles[position] = subtitle
            notifyItemChanged(position)
        }
    }
}
