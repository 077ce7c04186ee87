package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vibox.play.R
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

/** View binding of activity_home (HomeActivity): the root, the container that takes the insets, the bottom bar. */
class ActivityHomeBinding(
    val root: ConstraintLayout,
    val container: ConstraintLayout,
    val bottomBar: SmoothBottomBar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.activity_home, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View) = ActivityHomeBinding(view as ConstraintLayout, view, view.findViewById(R.id.nav_view))
    }
}
