/*
 * Groups se, maxEp and allEp with a list of ResolutionItem entries; none of them has a default.
 */
package com.zenritec.plugin.api

data class SeasonItem(
    val se: Int,
    val maxEp: Int,
    val allEp: String,
    val resolutions: List<ResolutionItem>
)
