/*
 * Suspending wrapper that forwards the four sign-up fields to the activity's
 * sessionStore.updateUserDetails and returns that call's result unchanged.
 */
package com.zenritec.app.ui

import com.zenritec.app.screens.activities.SignUpActivity

class SignUpLambda(
    private val activity: SignUpActivity,
    private val name: String,
    private val surname: String,
    private val email: String,
    private val password: String
) {
    suspend fun invoke(): Any? = activity.sessionStore.updateUserDetails(name, surname, email, password)

}
