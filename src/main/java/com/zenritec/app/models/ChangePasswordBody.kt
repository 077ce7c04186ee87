/*
 * Groups email, password and otp, all three required non-null strings.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class ChangePasswordBody(
    val email: String,
    val password: String,
    val otp: String
)
