/*
 * Gives the input sheet's root and its three child views as typed fields. inflate always inflates
 * the layout detached and adds it to the parent only on request. bind casts the root to
 * ConstraintLayout and looks up the two buttons and the row container by id.
 */
package com.zenritec.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vibox.play.R
import com.zenritec.app.utils.widgets.BootstrapButton

/** View binding of bottom_sheet_input_dialog (CustomInputDialog): cancel, the input rows, save. */
class BottomSheetInputDialogBinding(
    val root: ConstraintLayout,
    val firstView: BootstrapButton,
    val secondView: LinearLayout,
    val thirdView: BootstrapButton,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.bottom_sheet_input_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The rows are not created here; callers add their input rows to secondView at run time.
         */
        fun bind(view: View) = BottomSheetInputDialogBinding(
            view as ConstraintLayout, view.findViewById(R.id.cancelButton), view.findViewById(R.id.inputContainer),
            view.findViewById(R.id.saveButton),
        )
    }
}
