package com.zenritec.app.ui

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * Values an activity makes on first use (`lazy(ActivityValueFactory(activity, kind))`), chosen by [kind].
 * Kind 6 (BrowserGameActivity): its loading dialog, a [DialogCallbacks] handle (onConfirm shows it,
 * dismiss hides it).
 */
class ActivityValueFactory(private val activity: Any, private val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = when (kind) {
        6 -> LoadingDialog(activity as Activity)
        else -> throw IllegalArgumentException("no value of kind $kind")
    }

    private class LoadingDialog(activity: Activity) : DialogCallbacks {
        private val dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }

        override fun onConfirm() = dialog.show()

        override fun dismiss() = dialog.dismiss()
    }
}
