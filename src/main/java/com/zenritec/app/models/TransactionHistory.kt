/*
 * Records one transaction with its package, amounts, status, QR string and times, the times kept
 * as raw strings.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.ui.Marker7

@Marker7
data class TransactionHistory(
    @SerializedName("_id")
    val id: String,
    val package_name: String,
    val package_price: Int,
    val transaction_id: String,
    val status: String,
    val payment_total: Int,
    val qr_string: String,
    val created_at: String,
    @SerializedName("qr_expired_at")
    val expired_at: String,
)
