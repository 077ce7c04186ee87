package com.zenritec.plugin.api

/**
 * The saved play position of a movie or an episode (the recent-history row reads these back), with the
 * source it was played from; a null [sourceId] matches every source.
 */
data class MediaState(
    val subjectId: String?,
    val subjectType: Int?,
    val currentPosition: Long,
    val session: Int?,
    val episodes: Int?,
    val title: String?,
    val coverUrl: String?,
    val updatedAt: Long,
    val sourceId: String?
)
