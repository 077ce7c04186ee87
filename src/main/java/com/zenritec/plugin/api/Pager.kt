/*
 * Paging state of a list response: whether more follows, plus nullable page counters.
 */
package com.zenritec.plugin.api

data class Pager(
    val hasMore: Boolean = false,
    val nextPage: Int?,
    val page: Int?,
    val perPage: Int?,
    val total: Int?,
    val totalCount: Int?
)
