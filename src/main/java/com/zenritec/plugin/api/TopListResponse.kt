/*
 * Wraps one page of ranked TopList entries with a description and pager.
 */
package com.zenritec.plugin.api

data class TopListResponse(
    val desc: String?,
    val pager: Pager?,
    val list: List<TopList>?
)
