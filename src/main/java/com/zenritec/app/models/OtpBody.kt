/*
 * Groups an otp value with an email, both required strings.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.Marker7

@Marker7
data class OtpBody(
    val otp: String,
    val email: String,
)
