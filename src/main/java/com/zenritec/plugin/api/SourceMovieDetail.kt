/*
 * Immutable detail record for one title: only id and title are required, and every other field
 * defaults to null except type, which defaults to MovieType.MOVIE.
 */
package com.zenritec.plugin.api

data class SourceMovieDetail(
    val id: String,
    val title: String,
    val description: String? = null,
    val coverUrl: String? = null,
    val genre: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val duration: String? = null,
    val durationSeconds: Int? = null,
    val type: MovieType = MovieType.MOVIE,
    val cast: List<SourceCast>? = null,
    val trailer: SourceTrailer? = null,
    val subtitles: String? = null,
    val dubs: List<SourceDub>? = null
)
