/*
 * Pairs a device auth token with a TV flag, which is false unless set.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.Marker7

@Marker7
data class LinkedDevice(
    val auth_token: String,
    val is_tv: Boolean = false,
)
