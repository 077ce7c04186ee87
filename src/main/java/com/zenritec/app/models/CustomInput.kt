/*
 * Describes one input field, defaulting to text type, not required and an empty validation
 * message.
 */
package com.zenritec.app.models

import androidx.annotation.Keep

@Keep
data class CustomInput(
    val id: String,
    val title: String,
    val value: String,
    val type: String = "text",
    val required: Boolean = false,
    val validateMessage: String? = ""
)
