package com.zenritec.app.ui

import com.zenritec.app.screens.activities.ChangePasswordActivity

/**
 * Both calls return the untyped suspend result, so callers must cast it themselves.
 */
class ChangePasswordContinuation {

    // Handles the asynchronous password change operation
    suspend fun changePassword(
        activity: ChangePasswordActivity,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Any? {
        return activity.authService.changePassword(oldPassword, newPassword, confirmPassword)
    }

    // Runs the four-argument request on the shared AccountRepository instance
    suspend fun sendFeedback(
        subject: String,
        senderEmail: String,
        receiverEmail: String,
        message: String
    ): Any? {
        // All four arguments are Strings, so swapping any two still compiles and sends wrong data.
        return AccountRepository.getInstance().sendFeedback(subject, senderEmail, receiverEmail, message)
    }
}
