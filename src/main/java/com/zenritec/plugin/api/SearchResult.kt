/*
 * Tags a topicType on a nullable list of MovieSubject entries.
 */
package com.zenritec.plugin.api

data class SearchResult(
    val topicType: String,
    val subjects: List<MovieSubject>?
)
