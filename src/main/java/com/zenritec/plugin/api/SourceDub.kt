/*
 * Describes a dub track: the three strings are nullable but must be passed; isOriginal defaults
 * false.
 */
package com.zenritec.plugin.api

data class SourceDub(
    val id: String?,
    val languageName: String?,
    val languageCode: String?,
    val isOriginal: Boolean = false
)
