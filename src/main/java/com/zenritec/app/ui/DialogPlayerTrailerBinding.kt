/*
 * Binds the trailer dialog layout, giving the player view and its progress bar as fields. inflate
 * inflates the layout detached, attaches it to a non-null parent on request, and passes it to
 * bind, which casts the root and finds both children by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.vibox.play.R

/** View binding of `dialog_player_trailer` (TrailerFragment): the player and its progress bar. */
class DialogPlayerTrailerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val playerView: PlayerView,
    @JvmField val progressBar: ProgressBar
) {
    fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogPlayerTrailerBinding {
            val root = inflater.inflate(R.layout.dialog_player_trailer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): DialogPlayerTrailerBinding = DialogPlayerTrailerBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.playerView),
            root.findViewById(R.id.trailerProgressBar)
        )
    }
}
