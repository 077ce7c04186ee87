/*
 * Holds one response: a code, optional body and headers, a success flag, and an error that
 * defaults to null.
 */
package com.zenritec.plugin.api

data class PluginResponse(
    val code: Int,
    val body: String?,
    val headers: Map<String, String>?,
    val isSuccess: Boolean,
    val error: String? = null
)
