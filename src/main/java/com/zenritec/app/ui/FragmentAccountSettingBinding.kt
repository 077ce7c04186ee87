/*
 * Holds the views of the fragment_account_setting layout as one object. inflate builds the view
 * tree and hands its root to bind, which looks up each child by id and passes the children to the
 * constructor in parameter order. The root must itself be a ConstraintLayout. Callers reach every
 * view through the properties, so a renamed or retyped id in the layout has to be changed in bind
 * as well.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of fragment_account_setting (AccountSettingFragment). */
class FragmentAccountSettingBinding(
    val root: ConstraintLayout,
    val accountChangeImage: TextView,
    val accountEmail: TextView,
    val accountLinkedDeviceList: RecyclerView,
    val accountName: TextView,
    val accountPhone: TextView,
    val actorImage: ShapeableImageView,
    val backButton: MaterialButton,
    val linkNewDevice: BootstrapButton,
    val linkedDeviceText: TextView,
    val needVerifyEmail: LinearLayout,
    val needVerifyPhone: LinearLayout,
    val tapAccountChangePassword: LinearLayout,
    val tapAccountEmail: LinearLayout,
    val tapAccountName: LinearLayout,
    val tapAccountPhone: LinearLayout,
) {
    companion object {
        /**
         * The layout is inflated with attachToRoot false, so parent only supplies layout params,
         * and is then added by hand when asked. With attachToParent true and a null parent nothing
         * is added, and the unattached binding is still returned.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_account_setting, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View) = FragmentAccountSettingBinding(
            view as ConstraintLayout, view.findViewById(R.id.account_change_image), view.findViewById(R.id.account_email),
            view.findViewById(R.id.account_linked_device_list), view.findViewById(R.id.account_name),
            view.findViewById(R.id.account_phone), view.findViewById(R.id.actor_image), view.findViewById(R.id.backButton),
            view.findViewById(R.id.link_new_device), view.findViewById(R.id.linked_device_text),
            view.findViewById(R.id.need_verify_email), view.findViewById(R.id.need_verify_phone),
            view.findViewById(R.id.tap_account_change_password), view.findViewById(R.id.tap_account_email),
            view.findViewById(R.id.tap_account_name), view.findViewById(R.id.tap_account_phone),
        )
    }
}
