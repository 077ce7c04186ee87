/*
 * Holds the views of fragment_pay_package under a CoordinatorLayout root: a back button, the
 * downloadQris button, an image, and texts for the package name, price and expiry time. inflate
 * builds the tree and bind fills the properties by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_pay_package (PayPackage). */
class FragmentPayPackageBinding(
    val root: CoordinatorLayout,
    val backButton: MaterialButton,
    val downloadQris: BootstrapButton,
    val expiryTime: TextView,
    val imageCode: ImageView,
    val packageName: TextView,
    val packagePrice: TextView,
) {
    companion object {
        /**
         * Inflated unattached, so the parent only supplies layout params, then added to it when
         * attachToParent is true and the parent is not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_pay_package, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View) = FragmentPayPackageBinding(
            view as CoordinatorLayout, view.findViewById(R.id.backButton), view.findViewById(R.id.downloadQris),
            view.findViewById(R.id.expiry_time), view.findViewById(R.id.imageCode), view.findViewById(R.id.package_name),
            view.findViewById(R.id.package_price),
        )
    }
}
