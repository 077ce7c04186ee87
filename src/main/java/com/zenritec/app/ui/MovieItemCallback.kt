/*
 * Routes a (subject, index) item event to one of the MovieListAdapter callbacks, chosen by kind.
 * This lets a single class serve both the list and the banner click paths.
 */
package com.zenritec.app.ui

import com.zenritec.plugin.api.MovieSubject

class MovieItemCallback(
    @JvmField val owner: MovieListAdapter,
    @JvmField val kind: Int,
) : Function2<MovieSubject, Int, Unit> {
    override fun invoke(subject: MovieSubject, index: Int) {
        when (kind) {
            0 -> {
                owner.onItemClick.invoke(subject, index)
            }

            // Kinds 1 and 2 both pass only the subject to onBannerSelected and drop the index.
            // Nothing happens when that callback is null.
            1 -> {
                owner.onBannerSelected
                    ?.invoke(subject)
            }

            2 -> {
                owner.onBannerSelected
                    ?.invoke(subject)
            }

            3 -> {
                owner.onBannerPlayItemClick.invoke(subject, index)
            }

            else -> {
                // Every kind other than 0–3 goes to the banner detail callback.
                owner.onBannerDetailItemClick.invoke(subject, index)
            }
        }
    }
}
