package com.zenritec.app.ui

import android.app.Activity
import com.vibox.play.R

/*
 * The lazy initializers of the account screens' loading dialogs (the paper-plane animation): each
 * makes the dialog of its screen when first used. [kind] is the screen's variant (0 on every screen).
 */

private fun paperPlane(activity: Activity): DialogCallbacks =
    LoadingDialogFactory.create(activity, LoadingAnimation(R.raw.io_loading_paperplane, 400))

class SignUpViewModelFactory(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}

class ResetViewModelInitializer(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}

class OtpViewModelFactory(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}

class ViewModelInitializer(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}

/** The TV login screen's dialog while the approved link is completed. */
class LazyStateFactory(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}

/** The phone home's loading dialog (HomeActivity's session handle: onConfirm shows it, dismiss hides it). */
class SessionInitializer(val activity: Activity, val kind: Int) : () -> DialogCallbacks {
    override fun invoke(): DialogCallbacks = paperPlane(activity)
}
