/*
 * Describes a movie entry: id and title are required, type defaults to MOVIE, and all other fields
 * default to null.
 */
package com.zenritec.plugin.api

data class SourceMovie(
    val id: String,
    val title: String,
    val coverUrl: String? = null,
    val genre: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val type: MovieType = MovieType.MOVIE,
    val description: String? = null,
    val duration: String? = null
)
