package com.zenritec.app.common

import android.app.Activity
import com.vibox.play.R
import com.zenritec.app.ui.DialogCallbacks
import com.zenritec.app.ui.LoadingAnimation
import com.zenritec.app.ui.LoadingDialogFactory

/** The activation screen's loading dialog (the paper-plane animation). */
class AccountState(activity: Activity) :
    DialogCallbacks by LoadingDialogFactory.create(activity, LoadingAnimation(R.raw.io_loading_paperplane, 400))
