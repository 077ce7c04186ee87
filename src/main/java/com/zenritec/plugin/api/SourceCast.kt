/*
 * Describes a cast member: only name is required, other fields default to null.
 */
package com.zenritec.plugin.api

data class SourceCast(
    val id: String? = null,
    val name: String,
    val character: String? = null,
    val avatarUrl: String? = null,
    val type: Int? = null
)
