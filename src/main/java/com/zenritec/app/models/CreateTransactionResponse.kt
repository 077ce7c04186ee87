/*
 * Holds a transaction's QR string, amount, status and expiry time, each typed as String.
 */
package com.zenritec.app.models

import androidx.annotation.Keep

@Keep
data class CreateTransactionResponse(
    val qrString: String,
    val amount: String,
    val statusMessage: String,
    val statusCode: String,
    val expired_at: String
)
