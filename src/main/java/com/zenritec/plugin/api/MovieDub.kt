/*
 * Plain holder for a dub entry; original defaults to false and type to 0.
 */
package com.zenritec.plugin.api

data class MovieDub(
    val subjectId: String?,
    val lanName: String?,
    val lanCode: String?,
    val original: Boolean = false,
    val type: Int? = 0
)
