/*
 * Shows one of two dialogs for an AccountSettingFragment, picked by stateBits: a loading dialog
 * while a linked device is being activated, or a success dialog with a Close button. Each branch
 * first dismisses the dialog held in the fragment's imageRequest field. It then builds a new
 * dialog from DialogFactoryHolder.factory on the fragment's activity and stores that dialog back
 * in imageRequest. This way the fragment tracks one dialog at a time, and the next run replaces
 * the current one.
 */
package com.zenritec.app.ui

import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment

/**
 * stateBits 0 and 2 build the same loading dialog; 1 and any other value build the success dialog
 * and differ only in the AccountSettingActions id (2 or 3).
 */
class AccountDialogRunnable(
    val fragment: AccountSettingFragment,
    val stateBits: Int
) : Runnable {
    override fun run() {
        when (stateBits) {
            0 -> {
                val fragment = fragment
                // Closes whatever dialog an earlier state left open; the safe call does nothing
                // when none is tracked yet.
                fragment.imageRequest?.dismiss()
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runnable executes.
                val safeContext = DialogFactoryHolder.factory.create(fragment.requireActivity())
                DialogBuilderHelpers.setImage(safeContext, com.vibox.play.R.raw.io_loading_paperplane, 2)
                DialogBuilderHelpers.setTitle(safeContext, "Activate Linked Device", R.color.black, 2)
                DialogBuilderHelpers.setMessage(safeContext, "Please wait until process finish", R.color.black, 2)
                // The loading dialog can't be closed by back or an outside tap, so it stays until
                // a later run dismisses it.
                safeContext.setCancelable(false)
                safeContext.setCanceledOnTouchOutside(false)
                // Keeps a reference so the next state's run can dismiss this dialog before showing
                // its own.
                fragment.imageRequest = safeContext
            }
            1 -> {
                val fragment = fragment
                fragment.imageRequest?.dismiss()
                val safeContext = DialogFactoryHolder.factory.create(fragment.requireActivity())
                DialogBuilderHelpers.setMessage(safeContext, "Linked Device Successfully", -16777216, 2)
                DialogBuilderHelpers.setImage(safeContext, R.drawable.ic_check, 4)
                // The Close button runs AccountSettingActions with id 2; the else branch passes 3.
                DialogBuilderHelpers.setButton(safeContext, "Close", AccountSettingActions(fragment, 2), 6)
                fragment.imageRequest = safeContext
            }
            2 -> {
                val fragment = fragment
                fragment.imageRequest?.dismiss()
                val safeContext = DialogFactoryHolder.factory.create(fragment.requireActivity())
                DialogBuilderHelpers.setImage(safeContext, com.vibox.play.R.raw.io_loading_paperplane, 2)
                DialogBuilderHelpers.setTitle(safeContext, "Activate Linked Device", R.color.black, 2)
                DialogBuilderHelpers.setMessage(safeContext, "Please wait until process finish", R.color.black, 2)
                safeContext.setCancelable(false)
                safeContext.setCanceledOnTouchOutside(false)
                fragment.imageRequest = safeContext
            }
            else -> {
                val fragment = fragment
                fragment.imageRequest?.dismiss()
                val safeContext = DialogFactoryHolder.factory.create(fragment.requireActivity())
                DialogBuilderHelpers.setMessage(safeContext, "Linked Device Successfully", -16777216, 2)
                DialogBuilderHelpers.setImage(safeContext, R.drawable.ic_check, 4)
                DialogBuilderHelpers.setButton(safeContext, "Close", AccountSettingActions(fragment, 3), 6)
                fragment.imageRequest = safeContext
            }
        }
    }
}
