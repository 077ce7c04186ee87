/*
 * Immutable value holding one feedback entry's name, email, phone and message text.
 */
package com.zenritec.app.models

import com.zenritec.app.annotation.StableModel

@StableModel
data class FeedBack(
    val name: String,
    val email: String,
    val phone: String,
    val message: String
)
