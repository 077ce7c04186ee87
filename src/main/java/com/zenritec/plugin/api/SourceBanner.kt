/*
 * Describes a banner entry: title and image URL are required, other details default to null.
 */
package com.zenritec.plugin.api

data class SourceBanner(
    val title: String,
    val imageUrl: String,
    val movieId: String? = null,
    val genre: String? = null,
    val description: String? = null,
    val rating: String? = null
)
