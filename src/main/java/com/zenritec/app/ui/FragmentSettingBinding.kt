/*
 * Holds the sixteen child views of fragment_setting under a ConstraintLayout root: rows such as
 * about_us and account_setting, the buttons, and the user name and premium texts. inflate builds
 * the tree and passes it to bind. The binding only keeps references; it sets up no listeners or
 * text, leaving that to whoever holds it.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_setting (SettingFragment). */
class FragmentSettingBinding(
    val root: ConstraintLayout,
    val aboutUs: LinearLayout,
    val accountSetting: LinearLayout,
    val actorImage: ShapeableImageView,
    val checkUpdate: LinearLayout,
    val contactUs: LinearLayout,
    val dohSettings: LinearLayout,
    val dohSubtitle: TextView,
    val getFullVersionButton: BootstrapButton,
    val getPremiumButton: BootstrapButton,
    val isLinkedLabel: TextView,
    val logoutButton: BootstrapButton,
    val privacyDisclaimer: LinearLayout,
    val transactionHistory: LinearLayout,
    val typeUserPremium: TextView,
    val typeUserPremiumExp: TextView,
    val userName: TextView,
) {
    companion object {
        /**
         * Inflated unattached, so the parent only supplies layout params; added to it afterwards
         * only when attachToParent is true and the parent is not null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_setting, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Sixteen lookups feed the sixteen child parameters in declaration order, mixing
         * snake_case and camelCase ids. A view of another class under an id fails here, as does a
         * root that is not a ConstraintLayout.
         */
        fun bind(view: View) = FragmentSettingBinding(
            view as ConstraintLayout, view.findViewById(R.id.about_us), view.findViewById(R.id.account_setting),
            view.findViewById(R.id.actor_image), view.findViewById(R.id.check_update), view.findViewById(R.id.contact_us),
            view.findViewById(R.id.doh_settings), view.findViewById(R.id.doh_subtitle), view.findViewById(R.id.getFullVersionButton),
            view.findViewById(R.id.getPremiumButton), view.findViewById(R.id.is_linked_label), view.findViewById(R.id.logoutButton),
            view.findViewById(R.id.privacy_disclaimer), view.findViewById(R.id.transaction_history),
            view.findViewById(R.id.typeUserPremium), view.findViewById(R.id.typeUserPremiumExp), view.findViewById(R.id.user_name),
        )
    }
}
