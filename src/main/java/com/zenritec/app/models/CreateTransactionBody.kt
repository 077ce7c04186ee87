/*
 * Carries the single package_id field, serialized under that same name.
 */
package com.zenritec.app.models

import androidx.annotation.Keep

@Keep
data class CreateTransactionBody(
    val package_id: String
)
