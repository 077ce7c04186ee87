/*
 * Wraps the inflated disclaimer sheet in an object holding its root and three child views, so
 * callers reach them as fields instead of repeating lookups. inflate always inflates the layout
 * detached, adds it to the parent itself when asked, and then hands it to bind. bind casts the
 * root and finds each child by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.vibox.play.R

/** View binding of bottom_sheet_disclaimer (DisclaimerDialog): firstView the back button, thirdView the page. */
class BottomSheetDisclaimerBinding(
    val root: ConstraintLayout,
    val firstView: MaterialButton,
    val progressBar: ProgressBar,
    val thirdView: WebView,
) {
    companion object {
        /**
         * If attachToParent is true but parent is null, the safe call skips addView, and the view
         * comes back unattached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.bottom_sheet_disclaimer, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View) = BottomSheetDisclaimerBinding(
            view as ConstraintLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.loading_progress),
            view.findViewById(R.id.webView),
        )
    }
}
