/*
 * create returns DialogCallbacks whose Dialog is built lazily, on the first onConfirm or dismiss
 * call, inside a runnable posted with runOnUiThread, so the Dialog is always created and touched
 * on the UI thread whatever thread calls in.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Makes the app's loading dialog: a borderless, not cancellable dialog playing [LoadingAnimation];
 * onConfirm() shows it and dismiss() closes it.
 */
object LoadingDialogFactory {
    @JvmStatic
    fun create(activity: Activity, animation: LoadingAnimation): DialogCallbacks = object : DialogCallbacks {
        private val dialog: Dialog by lazy {
            Dialog(activity).apply {
                // dimens is in dp: it is scaled to pixels and halved, so 400 at density 2.0 gives
                // 800 and then a 400 px minimum side, and 400 at 2.625 gives 1050 and then 525.
                val size = (animation.dimens * activity.resources.displayMetrics.density).toInt() / 2
                setContentView(LottieAnimationView(activity).apply {
                    setAnimation(animation.rawRes)
                    repeatCount = LottieDrawable.INFINITE
                    minimumWidth = size
                    minimumHeight = size
                })
                // A transparent window background leaves only the animation visible, with no
                // dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back presses and outside touches are ignored, so only dismiss() closes it.
                setCancelable(false)
            }
        }

        override fun onConfirm() {
            // Once the activity is finishing, the dialog is not shown.
            activity.runOnUiThread { if (!activity.isFinishing) dialog.show() }
        }

        override fun dismiss() {
            // When dismiss comes first, reading isShowing builds the dialog and finds it hidden,
            // so nothing is closed.
            activity.runOnUiThread { if (dialog.isShowing) dialog.dismiss() }
        }
    }
}
