/*
 * Holds a subject's id, numeric type, title and its season items.
 */
package com.zenritec.plugin.api

data class SeasonResponse(
    val subjectId: String,
    val subjectType: Int,
    val title: String,
    val seasons: List<SeasonItem>
)
