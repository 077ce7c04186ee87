package com.zenritec.app.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of the list cards, chosen by [kind]. Kind 1 (a platform card, [ChannelViewHolder]):
 * the name shows whether or not the picture loads; Glide then draws the picture or the error drawable.
 */
class ImageLoadListener(private val holder: Any, private val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        showName()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        showName()
        return false
    }

    private fun showName() {
        when (kind) {
            1 -> (holder as ChannelViewHolder).channelNameView.visibility = View.VISIBLE
        }
    }
}
