/*
 * A leanback Presenter that draws each game platform as a square, focusable ImageCardView. The
 * card shows the platform name, and its picture is loaded asynchronously with Coil. The image is
 * cleared on unbind, so a recycled card does not keep a previous platform's picture.
 */
package com.zenritec.app.lemuroid.app.tv.games.browse

import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import coil.imageLoader
import coil.request.ImageRequest
import com.zenritec.app.models.GamePlatformResponse

/** The card of one game platform in the TV catalogue's platform grid (name and picture). */
class TVGamePlatformPresenter(private val cardSize: Int) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = ImageCardView(parent.context).apply {
            // Focusable cards can be selected with the D-pad or remote.
            isFocusable = true
            isFocusableInTouchMode = true
            // The same cardSize on both sides gives square images; CENTER_CROP fills them and cuts
            // off overflow.
            setMainImageDimensions(cardSize, cardSize)
            mainImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any item other than GamePlatformResponse throws ClassCastException here.
        val platform = item as GamePlatformResponse
        val cardView = viewHolder.view as ImageCardView
        cardView.titleText = platform.name
        cardView.mainImageView?.let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context).data(platform.image).target(imageView).build()
            )
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }
}
