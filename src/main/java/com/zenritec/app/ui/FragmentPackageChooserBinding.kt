/*
 * Holds the views of fragment_package_chooser under a CoordinatorLayout root. inflate builds the
 * tree, adds it to a non-null parent only when asked, and passes it to bind.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_package_chooser (packageChooser); primaryView is the list, secondaryView the refresh layout. */
class FragmentPackageChooserBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val confirmButton: BootstrapButton,
    val primaryView: RecyclerView,
    val secondaryView: SwipeRefreshLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_package_chooser, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Property names differ from the layout ids: confirmButton is confirmPackage, primaryView
         * is package_rv and secondaryView is swipeRefreshLayout, so a search by id name finds its
         * lookup here.
         */
        fun bind(view: View) = FragmentPackageChooserBinding(
            view as CoordinatorLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.confirmPackage),
            view.findViewById(R.id.package_rv), view.findViewById(R.id.swipeRefreshLayout),
        )
    }
}
