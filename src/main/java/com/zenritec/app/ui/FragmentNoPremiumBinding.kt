/*
 * Wraps fragment_no_premium, a FrameLayout root holding one button; inflate builds the tree and
 * hands it to bind, which looks the button up by its getPremiumButtom id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_no_premium (NoPremium). */
class FragmentNoPremiumBinding(val root: FrameLayout, val getPremiumButtom: BootstrapButton) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_no_premium, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Fails unless the root is a FrameLayout.
         */
        fun bind(view: View) = FragmentNoPremiumBinding(view as FrameLayout, view.findViewById(R.id.getPremiumButtom))
    }
}
