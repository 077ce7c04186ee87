/*
 * Describes one page of a paged result: totals, current position, page size, neighbour flags and
 * the next page number.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.Marker7

@Marker7
data class Pagination(
    val total_data: Int,
    val total_pages: Int,
    val current_page: Int,
    val limit_per_page: Int,
    val has_next_page: Boolean,
    val has_prev_page: Boolean,
    val next_page: Int
)
