/*
 * Season record holding seasonNumber, an Int list named episodes and a separately stored
 * maxEpisode; only title is optional.
 */
package com.zenritec.plugin.api

data class SourceSeason(
    val seasonNumber: Int,
    val episodes: List<Int>,
    val maxEpisode: Int,
    val title: String? = null
)
