/*
 * Groups SourceMovie entries under a title, with optional id and type strings.
 */
package com.zenritec.plugin.api

data class SourceCategory(
    val title: String,
    val movies: List<SourceMovie>,
    val categoryId: String? = null,
    val categoryType: String? = null
)
