/*
 * Carries data with its iv and tag strings; algo defaults to gz and key_date to null.
 */
package com.zenritec.app.models

import androidx.annotation.Keep

@Keep
data class EncryptedResponse(
    val iv: String,
    val data: String,
    val tag: String,
    val algo: String = "gz",
    val key_date: String? = null
)
