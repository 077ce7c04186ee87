/*
 * Groups a token, a socket id and a message as one link-code payload.
 */
package com.zenritec.app.models

import com.zenritec.app.annotation.StableModel

@StableModel
data class LinkCodePayload(
    val token: String,
    val socketId: String,
    val message: String
)
