/*
 * Describes a package by id, name and price, with the price held as text; Gson fills id from the
 * _id key.
 */
package com.zenritec.app.models

import com.google.gson.annotations.SerializedName
import com.zenritec.app.ui.Marker7

@Marker7
data class PaymentPackage (
    @SerializedName("_id")
    val id: String,
    val name: String,
    val price: String,
)
