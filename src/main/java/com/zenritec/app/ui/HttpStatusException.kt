package com.zenritec.app.ui

import com.zenritec.app.models.User

/**
 * A server call answered with an error status: [code] is the server's error code (e.g.
 * ACCOUNT_NOT_ACTIVATED), [errorMessage] its message, [statusCode] the HTTP status and [errorResponse]
 * the user the error carries, if any (see safeApiCall).
 */
class HttpStatusException(
    val code: String?,
    val errorMessage: String,
    val statusCode: Int,
    val errorResponse: User?,
) : Exception(errorMessage)
