/*
 * Holds a nullable Pager and a non-null list of SearchResult entries.
 */
package com.zenritec.plugin.api

data class SearchResponse(
    val pager: Pager?,
    val results: List<SearchResult>
)
