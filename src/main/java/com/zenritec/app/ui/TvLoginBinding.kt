/*
 * Holds the views of the TV login layout: its LinearLayout root, the link code text and the QR
 * image. Callers inflate the layout through the companion, or wrap an existing view with bind.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vibox.play.R

/** View binding of layout activity_tv_login (the TV login screen), in its generated form. */
class TvLoginBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val linkCode: TextView,
    @JvmField val qrCodeImage: ImageView,
) {
    val root: LinearLayout get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TvLoginBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TvLoginBinding {
            // The inflater never attaches the view itself. When attachToParent is true it is added
            // to parent afterwards, and a null parent means it is not added at all.
            val root = inflater.inflate(R.layout.activity_tv_login, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout, or the cast throws. The two children are looked up by
         * id within that root.
         */
        @JvmStatic
        fun bind(rootView: View): TvLoginBinding = TvLoginBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.linkCode),
            rootView.findViewById(R.id.qrCodeImage),
        )
    }
}
