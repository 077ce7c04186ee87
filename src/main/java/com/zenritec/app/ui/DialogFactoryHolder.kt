/*
 * Builds a plain Dialog with a vertical column: title, message, then a row of buttons. create
 * shows the dialog at once, so text and buttons appear as callers add them. Every button closes
 * the dialog before it runs its own action.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The app's message dialogs: [create] shows one at once; title, message and buttons are then added to it. */
object DialogFactoryHolder {
    /**
     * The dialog is shown before it has content, so each later setter or button call changes a
     * visible dialog.
     */
    fun create(activity: Activity): MessageDialog = MessageDialog(activity).also { it.dialog.show() }

    class MessageDialog(activity: Activity) {
        val dialog = Dialog(activity)
        private val title = TextView(activity)
        private val message = TextView(activity)
        private val buttons = LinearLayout(activity)

        init {
            val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            content.addView(title)
            content.addView(message)
            // The button row spans the full width; its LinearLayout keeps the default horizontal
            // orientation, so buttons line up in the order they are added.
            content.addView(buttons, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setContentView(content)
        }

        fun setDialogTitle(text: String) { title.text = text }

        fun setDialogMessage(text: String) { message.text = text }

        /** A confirming button; [background] is its drawable, [textColor] its text colour (-1: the default). */
        fun addPositiveButton(text: String, background: Int, textColor: Int, onClick: () -> Unit) {
            // The background resource always replaces the button's default drawable, while the
            // text colour changes only when it is not -1.
            addButton(text, onClick).apply { setBackgroundResource(background); if (textColor != -1) setTextColor(textColor) }
        }

        fun addNegativeButton(text: String, onClick: () -> Unit) {
            addButton(text, onClick)
        }

        private fun addButton(text: String, onClick: () -> Unit): Button = Button(dialog.context).also { button ->
            button.text = text
            // Dismissing first means a callback that opens another dialog runs after this one has
            // closed.
            button.setOnClickListener { dialog.dismiss(); onClick() }
            buttons.addView(button)
        }
    }
}
