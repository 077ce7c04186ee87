/*
 * Names a category by id and name; type is optional, defaulting to null.
 */
package com.zenritec.plugin.api

data class SourceCategoryInfo(
    val id: String,
    val name: String,
    val type: String? = null
)
