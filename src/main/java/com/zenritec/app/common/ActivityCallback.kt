/*
 * Fills the activation screen's description from a User. Only kind 1 does anything; any other kind
 * ignores its argument, and every call returns Unit.
 */
package com.zenritec.app.common

import com.vibox.play.R
import com.zenritec.app.models.User
import com.zenritec.app.screens.activities.AccountActivationActivity

/** Fills a screen with the stored user: kind 1, the activation screen's description. */
class ActivityCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            1 -> {
                target as AccountActivationActivity
                val user = p as User
                val format = target.getString(R.string.verification_message, user.name, user.email)
                target.descriptionText.text = format
            }
        }
        return Unit
    }
}
