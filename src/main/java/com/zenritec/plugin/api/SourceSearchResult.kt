/*
 * Wraps SourceMovie results; hasMore defaults to false, and nextPage and totalCount default to
 * null.
 */
package com.zenritec.plugin.api

data class SourceSearchResult(
    val results: List<SourceMovie>,
    val hasMore: Boolean = false,
    val nextPage: Int? = null,
    val totalCount: Int? = null
)
