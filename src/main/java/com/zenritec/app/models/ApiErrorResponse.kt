/*
 * Data holder with a required msg; code and value default to null.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class ApiErrorResponse(
    val code: String? = null,
    val msg: String,
    val value: User? = null
)
