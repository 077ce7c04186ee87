/*
 * Builds a plain message dialog in code and puts it on screen as soon as it is constructed.
 * DialogFactory.create is the entry point, and DialogExt's setters then fill in the title, message
 * and buttons of a dialog that is already showing. Each button closes the dialog before its
 * listener runs, and showError chains three setters for a failed request.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's message dialog (title, message, one action button, a close button), shown as soon as it
 * is made: DialogFactory makes it, DialogExt fills it.
 */
class AppDialog(val activity: Activity) {
    val dialog = Dialog(activity)
    val title = TextView(activity)
    val message = TextView(activity)
    /**
     * Both buttons start hidden, and only the setter for a button makes it visible, so a dialog
     * shows just the buttons its caller sets.
     */
    val action = Button(activity).apply { visibility = View.GONE }
    val close = Button(activity).apply { visibility = View.GONE }

    init {
        // This converts 16 dp of padding to pixels, so at density 2.625 the padding is 42 px.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(title)
            addView(message)
            addView(action)
            addView(close)
        })
        // A finishing activity gets a dialog that is built but never shown, and the later setters
        // still fill it.
        if (!activity.isFinishing) dialog.show()
    }
}

object DialogFactory {
    @JvmStatic
    fun create(activity: Activity): AppDialog = AppDialog(activity)
}

object DialogExt {
    @JvmStatic
    fun setTitle(dialog: AppDialog, text: String?, color: Int, flags: Int) {
        dialog.title.text = text
    }

    @JvmStatic
    fun setMessage(dialog: AppDialog, text: String?, color: Int, flags: Int) {
        dialog.message.text = text
    }

    /** The action button: it closes the dialog, then runs [listener]. */
    @JvmStatic
    fun setActionButton(dialog: AppDialog, text: String, background: Int, textColor: Int, listener: (() -> Unit)?) {
        dialog.action.text = text
        dialog.action.setBackgroundResource(background)
        dialog.action.setTextColor(textColor)
        dialog.action.visibility = View.VISIBLE
        dialog.action.setOnClickListener {
            // The dialog is dismissed first, so it closes even when the listener is null or
            // throws.
            dialog.dialog.dismiss()
            listener?.invoke()
        }
    }

    @JvmStatic
    fun setCloseButton(dialog: AppDialog, text: String, listener: (() -> Unit)?, flags: Int) {
        dialog.close.text = text
        dialog.close.visibility = View.VISIBLE
        dialog.close.setOnClickListener {
            dialog.dialog.dismiss()
            listener?.invoke()
        }
    }

    /** Shows an error: "Sorry", the server's message (or the error's), and Close. */
    @JvmStatic
    fun showError(activity: Activity, error: Throwable?) {
        val dialog = DialogFactory.create(activity)
        setTitle(dialog, "Sorry", 0, 6)
        // The message parsed from the server's error body comes first; a null error leaves the
        // message empty.
        setMessage(dialog, (error as? HttpStatusException)?.errorMessage ?: error?.message, 0, 6)
        setCloseButton(dialog, "Close", null, 6)
    }
}
