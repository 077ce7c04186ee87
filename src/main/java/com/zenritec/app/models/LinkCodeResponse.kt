/*
 * Pairs a Boolean success with nullable event and payload, so either may be absent.
 */
package com.zenritec.app.models

import com.zenritec.app.annotation.StableModel

@StableModel
data class LinkCodeResponse(
    val success: Boolean,
    val event: String?,
    val payload: LinkCodePayload?
)
