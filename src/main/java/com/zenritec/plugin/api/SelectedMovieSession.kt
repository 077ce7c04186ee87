/*
 * Pairs a session number with its episode count, compared by value.
 */
package com.zenritec.plugin.api

data class SelectedMovieSession(val session: Int, val episodes: Int)
