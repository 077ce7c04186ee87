package com.zenritec.app.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vibox.play.R

/*
 * The dialog builder calls of the account settings (another version's names for the app's message dialog,
 * DialogFactoryHolder.MessageDialog, and for the awesome dialog of the verification sheet).
 */

/** The message dialog maker, as the account settings reach it. */
val DialogFactoryHolder.factory: DialogFactoryHolder get() = DialogFactoryHolder

fun DialogFactoryHolder.MessageDialog.dismiss() = dialog.dismiss()

fun DialogFactoryHolder.MessageDialog.setCancelable(cancelable: Boolean) = dialog.setCancelable(cancelable)

fun DialogFactoryHolder.MessageDialog.setCanceledOnTouchOutside(cancel: Boolean) = dialog.setCanceledOnTouchOutside(cancel)

fun DialogFactoryHolder.MessageDialog.setTitleText(text: String, color: Int, flags: Int = 0) = setDialogTitle(text)

fun DialogFactoryHolder.MessageDialog.setMessageText(text: String, color: Int, flags: Int = 0) = setDialogMessage(text)

fun DialogFactoryHolder.MessageDialog.addPrimaryButton(text: String, background: Int, textColor: Int, onClick: () -> Unit) =
    addPositiveButton(text, background, textColor, onClick)

fun DialogFactoryHolder.MessageDialog.addSecondaryButton(text: String, background: Int, textColor: Int, onClick: () -> Unit) =
    addPositiveButton(text, background, textColor, onClick)

fun DialogFactoryHolder.MessageDialog.addButton(text: String, onClick: () -> Any?, flags: Int) = addNegativeButton(text) { onClick() }

fun DialogBuilderHelpers.setTitle(dialog: DialogFactoryHolder.MessageDialog, title: String, color: Int, flags: Int) = setTitle(dialog, title, color)

fun DialogBuilderHelpers.setMessage(dialog: DialogFactoryHolder.MessageDialog, message: String, color: Int, flags: Int) =
    setMessage(dialog, message, color)

/** The message dialog has no picture: the animation or icon that the call names is not shown. */
fun DialogBuilderHelpers.setImage(dialog: DialogFactoryHolder.MessageDialog, image: Int, flags: Int) = Unit

fun DialogBuilderHelpers.setButton(dialog: DialogFactoryHolder.MessageDialog, text: String, onClick: () -> Any?, flags: Int) =
    dialog.addButton(text, onClick, flags)

fun DialogFragment.showDialog(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

fun ViewFinder.findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)

/** A dialog made from a layout (the awesome dialog of the verification sheet: awesome_dilaog). */
class DialogBuilder(val context: Context, val theme: Int) {
    class Params {
        var view: View? = null
        var viewLayoutResId: Int = 0
    }

    val params = Params()

    fun create(): Dialog = AppCompatDialog(context, theme).apply {
        params.view?.let { setContentView(it) } ?: setContentView(params.viewLayoutResId)
    }
}

fun UiUtils.setDialogTitle(dialog: Dialog, text: String) {
    dialog.findViewById<TextView>(R.id.dialog_title).text = text
}

fun UiUtils.setDialogMessage(dialog: Dialog, text: String) {
    dialog.findViewById<TextView>(R.id.dialog_message).text = text
}

/** The dialog's button: it closes the dialog, then runs [action]. */
fun UiUtils.setPositiveAction(dialog: Dialog, background: Int, textColor: Int, action: () -> Unit) {
    dialog.findViewById<Button>(R.id.dialog_positive).apply {
        setBackgroundResource(background)
        setTextColor(textColor)
        setOnClickListener { dialog.dismiss(); action() }
    }
}
