/*
 * RecyclerView adapter that draws games as square ImageCardViews, like TVGameListPresenter, and
 * reports clicks through onItemClick. It keeps its own list. updateData replaces the list and
 * redraws everything, appendData adds to the end and reports only the new range, and
 * getCurrentList hands out a copy.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenritec.app.models.GameList
import androidx.leanback.widget.ImageCardView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * RecyclerView adapter untuk menampilkan game di TV.
 * Menggunakan ImageCardView.
 */
class TVGameListRvAdapter(
    private val cardSize: Int,
    private val onItemClick: (GameList) -> Unit
) : RecyclerView.Adapter<TVGameListRvAdapter.GameViewHolder>() {

    /**
     * The only source for getItemCount and binding. It is changed only through updateData and
     * appendData, so each change is paired with its notify call.
     */
    private val items: MutableList<GameList> = mutableListOf()

    class GameViewHolder(val cardView: ImageCardView) : RecyclerView.ViewHolder(cardView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val cardView = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(cardSize, cardSize)
            mainImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return GameViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = items[position]
        holder.cardView.titleText = game.name
        // Set content text: hanya tampilkan size game (tanpa platform)
        holder.cardView.contentText = game.size
        // Pastikan card size tetap sesuai untuk TV
        holder.cardView.setMainImageDimensions(cardSize, cardSize)

        // The image request matches the one in TVGameListPresenter: both caches on, no crossfade,
        // a browser-style User-Agent header, and an asynchronous load into the card.
        holder.cardView.mainImageView?.let { imageView ->
            val imageUrl = game.image

            // Load image dengan custom User-Agent
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context).apply {
                data(imageUrl)
                target(imageView)
                crossfade(false)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
                // Set User-Agent
                setHeader("User-Agent", "Mozilla/5.0 (Linux; Android 12; TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
            }.build()
            imageLoader.enqueue(request)
        }

        // The listener is set again on every bind and captures this position's game, so a recycled
        // holder reports the game it shows now.
        holder.itemView.setOnClickListener {
            onItemClick(game)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Update data dalam adapter
     */
    fun updateData(newItems: List<GameList>) {
        items.clear()
        items.addAll(newItems)
        // Redraws every row, even when the new list matches the old one.
        notifyDataSetChanged()
    }

    /**
     * Append data ke adapter
     */
    fun appendData(newItems: List<GameList>) {
        // For example, with 20 items, appending 10 reports an insert starting at position 20 with
        // count 10. An empty append reports a range of size 0.
        val startPosition = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    /**
     * Get current items
     */
    fun getCurrentList(): List<GameList> {
        // Returns a copy, so callers cannot change the adapter's list without a notify call.
        return items.toList()
    }
}
