package com.zenritec.app.ui

import com.zenritec.app.models.User

/**
 * A non-2xx answer of the app's server: [code] and [errorMessage] come from the error body, [statusCode] is
 * the HTTP status and [errorResponse] the user that the error body may carry.
 */
class HttpStatusException(
    val code: String?,
    val errorMessage: String,
    val statusCode: Int,
    val errorResponse: User?
) : Exception(errorMessage)
