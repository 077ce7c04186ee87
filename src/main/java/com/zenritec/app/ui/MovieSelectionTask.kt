/*
 * Deferred action that, when invoked, hands the owner's current movieSubject, the given session
 * and the owner's episodes to loadStreams, then returns Unit. Every kind value, including ones
 * outside 0–3, leads to that same call.
 */
package com.zenritec.app.ui

import com.zenritec.plugin.api.SelectedMovieSession

class MovieSelectionTask(val owner: StreamSubmenuController, val subject: SelectedMovieSession, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // movieSubject is read when invoke runs, not at construction; it must be non-null
                // by then or !! throws a NullPointerException.
                val movie = owner.movieSubject!!
                val selectedSeason = subject
                val episodes = owner.episodes
                owner.loadStreams(movie, selectedSeason, episodes)
            }
            1 -> {
                val movie = owner.movieSubject!!
                val selectedSeason = subject
                val episodes = owner.episodes
                owner.loadStreams(movie, selectedSeason, episodes)
            }
            2 -> {
                val movie = owner.movieSubject!!
                val selectedSeason = subject
                val episodes = owner.episodes
                owner.loadStreams(movie, selectedSeason, episodes)
            }
            3 -> {
                val movie = owner.movieSubject!!
                val selectedSeason = subject
                val episodes = owner.episodes
                owner.loadStreams(movie, selectedSeason, episodes)
            }
            else -> {
                val episode = owner.movieSubject!!
                val idx = subject
                val episodes = owner.episodes
                owner.loadStreams(episode, idx, episodes)
            }
        }
        // Unit is returned to satisfy the Function0<Any?> contract.
        return kotlin.Unit
    }
}
