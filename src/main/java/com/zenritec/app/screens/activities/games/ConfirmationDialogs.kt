package com.zenritec.app.screens.activities.games

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** The games screens' yes/no dialog: a title, a sub-heading and a message; [onConfirm] runs on "Yes". */
fun Fragment.showCustomConfirmationDialog(
    customTitle: String,
    subHeadingFullText: String,
    customMessage: String,
    onConfirm: () -> Unit,
) {
    AlertDialog.Builder(requireContext())
        .setTitle(customTitle)
        .setMessage(subHeadingFullText + "\n\n" + customMessage)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
