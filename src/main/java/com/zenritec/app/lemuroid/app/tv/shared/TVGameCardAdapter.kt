/*
 * Turns a list of games into RecyclerView cards drawn as plain text views, and offers helpers to
 * place an adapter in a titled row. Assigning a new list redraws every card at once. Each bind
 * shows the game's title above its system's short title and wires the click and long-click
 * callbacks to that game.
 */
package com.zenritec.app.lemuroid.app.tv.shared

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.entity.Game

/** The TV screens' game cards (title and system), focusable with the remote; a click plays, a long click is the secondary action. */
class TVGameCardAdapter(
    private val onClick: (Game) -> Unit,
    private val onLongClick: (Game) -> Unit = {},
) : RecyclerView.Adapter<TVGameCardAdapter.CardHolder>() {
    class CardHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    // A new list redraws all cards through notifyDataSetChanged; there is no per-item diffing.
    var games: List<Game> = emptyList()
        set(value) {
            field = value
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val text = TextView(parent.context).apply {
            // The card size is given in dp, while the margins are 8 raw pixels.
            layoutParams = ViewGroup.MarginLayoutParams(dp(parent.context, 180), dp(parent.context, 100)).apply { setMargins(8, 8, 8, 8) }
            gravity = Gravity.CENTER
            setBackgroundColor(Color.DKGRAY)
            setTextColor(Color.WHITE)
            // Focusable so the remote's directional keys can move between cards.
            isFocusable = true
            isClickable = true
        }
        return CardHolder(text)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val game = games[position]
        // An unknown system id is shown as is, since findByIdOrNull returns null for it.
        holder.text.text = "${game.title}\n${GameSystem.findByIdOrNull(game.systemId)?.shortTitle ?: game.systemId}"
        // Listeners are set on every bind so a recycled card acts on its current game, not the one
        // it showed before.
        holder.text.setOnClickListener { onClick(game) }
        // Returning true consumes the long press so it does not also count as a click.
        holder.text.setOnLongClickListener { onLongClick(game); true }
    }

    override fun getItemCount(): Int = games.size

    companion object {
        /**
         * Converts dp to pixels, truncating: at density 1.5, 180 dp is 270 px and 100 dp is 150
         * px.
         */
        fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

        /** A titled horizontal row of cards. */
        fun row(context: Context, title: String, adapter: RecyclerView.Adapter<*>, vertical: Boolean = false): LinearLayout =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = title; textSize = 20f; setPadding(16, 16, 16, 8) })
                addView(RecyclerView(context).apply {
                    // vertical = true lists cards from top to bottom, as the search screen does;
                    // by default the row is horizontal.
                    layoutManager = LinearLayoutManager(context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
                    this.adapter = adapter
                })
            }
    }
}
