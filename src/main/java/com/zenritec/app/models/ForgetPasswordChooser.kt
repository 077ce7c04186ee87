/*
 * Only way must be passed when building this; email and otp fall back to their defaults.
 */
package com.zenritec.app.models

import com.zenritec.app.annotation.StableModel

@StableModel
data class ForgetPasswordChooser(
    val email: String = "",
    val way: String,
    val otp: String = ""
)
