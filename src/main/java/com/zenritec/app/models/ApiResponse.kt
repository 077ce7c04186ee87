/*
 * Holds a reply in which only msg is required, so Kotlin callers may omit any other field and get
 * null, an empty list or false instead.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class ApiResponse(
    val code: String? = null,
    val msg: String,
    val user: User? = null,
    val value: String? = null,
    val token: String? = null,
    val socket_unlinked: String? = null,
    val linked_devices: List<Devices>? = listOf(),
    val is_linked: Boolean = false
)
