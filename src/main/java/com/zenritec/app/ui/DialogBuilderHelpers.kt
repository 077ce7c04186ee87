/*
 * Converts builder-style calls into the MessageDialog methods. It renders the message's HTML to
 * plain text and wraps the negative button's listener. The title and message colour arguments are
 * not passed on.
 */
package com.zenritec.app.ui

import android.text.Html
import android.view.View

/** The builder calls of the app's message dialogs (DialogFactoryHolder.MessageDialog). */
object DialogBuilderHelpers {
    fun setTitle(dialog: DialogFactoryHolder.MessageDialog, title: String, color: Int) = dialog.setDialogTitle(title)

    /** The message may carry simple HTML (bold, line breaks). */
    fun setMessage(dialog: DialogFactoryHolder.MessageDialog, message: String, color: Int) =
        dialog.setDialogMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString())

    /**
     * background is a drawable resource, and a textColor of -1 keeps the button's default text
     * colour.
     */
    fun setPositiveButton(dialog: DialogFactoryHolder.MessageDialog, text: String, background: Int, textColor: Int, onClick: () -> Unit) =
        dialog.addPositiveButton(text, background, textColor, onClick)

    /**
     * The listener is called with a null view, and a null listener only closes the dialog.
     */
    fun setNegativeButton(dialog: DialogFactoryHolder.MessageDialog, text: String, listener: View.OnClickListener?) =
        dialog.addNegativeButton(text) { listener?.onClick(null) }

    /**
     * Because every button dismisses before its callback runs, an empty callback gives a button
     * that only closes.
     */
    fun setCloseButton(dialog: DialogFactoryHolder.MessageDialog, text: String) = dialog.addNegativeButton(text) {}
}
