/*
 * Pairs a required msg with a non-null User value, with no defaults for either.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class ApiResponseRegister(
    val msg: String,
    val value: User
)
