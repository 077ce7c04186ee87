/*
 * Leanback Presenter that draws each GameList item as a square ImageCardView, cardSize pixels on a
 * side. onCreateViewHolder builds focusable cards. onBindViewHolder sets the name and size text
 * and queues a Coil image load into the card. onUnbindViewHolder clears the image. Every item
 * handed to it must be a GameList.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vibox.play.R
import com.zenritec.app.models.GameList
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder as PresenterViewHolder
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

// Presenter khusus untuk game list di TV

class TVGameListPresenter(private val cardSize: Int) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): PresenterViewHolder {
        // The content text colour is set once when the card is created. The as? cast skips this if
        // the view is missing or is not a TextView.
        val cardView = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(cardSize, cardSize)
            mainImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            (findViewById<View>(R.id.content_text) as? TextView)?.setTextColor(0xFFCCCCCC.toInt())
        }
        return PresenterViewHolder(cardView)
    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(viewHolder: PresenterViewHolder, item: Any) {
        // A hard cast: an item of any other type throws ClassCastException.
        val game = item as GameList
        val cardView = viewHolder.view as ImageCardView
        cardView.titleText = game.name
        // Set content text: hanya tampilkan size game (tanpa platform)
        cardView.contentText = game.size
        // Pastikan card size tetap sesuai untuk TV
        cardView.setMainImageDimensions(cardSize, cardSize)

        // The image loads only when the card exposes a main image view. The request uses memory
        // and disk caching with no crossfade and sends a browser-style User-Agent header. enqueue
        // returns at once, and Coil fills the target view when the load finishes.
        cardView.mainImageView?.let { imageView ->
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
    }

    /**
     * Clears the card's image when the row is unbound.
     */
    @Suppress("DEPRECATION")
    override fun onUnbindViewHolder(viewHolder: PresenterViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }
}
