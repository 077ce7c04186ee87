/*
 * Handles clicks for two kinds of dialog, chosen by which public constructor built the listener.
 * The provider-list constructor sets kind 0: a click picks a movie source. The subject constructor
 * sets kind 1: a click removes that movie's saved position, re-runs observeHomeFeed on the
 * fragment and shows a short toast. Both paths dismiss the dialog themselves.
 */
package com.zenritec.app.ui

import android.content.DialogInterface
import android.widget.Toast
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.MovieSubject

class MovieDialogClickListener private constructor(
    val kind: Int,
    val fragment: MovieFragment,
    val payload: Any,
) : DialogInterface.OnClickListener {
    constructor(providers: List<*>, fragment: MovieFragment) :
        this(kind = 0, fragment = fragment, payload = providers)

    constructor(fragment: MovieFragment, item: MovieSubject) :
        this(kind = 1, fragment = fragment, payload = item)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val providers = payload as List<*>
                // which is the clicked row's position, so the list must be in the same order as
                // the dialog's rows; an element that is not a MovieSourceProvider throws here.
                val source = providers[which] as MovieSourceProvider
                fragment.movieViewModel.selectSource(source.sourceInfo.id)
                dialog.dismiss()
            }
            else -> {
                val item = payload as MovieSubject
                val context = fragment.requireContext()

                removeMoviePosition(context, item.subjectId)

                MovieFragment.observeHomeFeed(fragment)

                Toast.makeText(
                    fragment.requireContext(),
                    "Film dihapus dari riwayat",
                    Toast.LENGTH_SHORT,
                ).show()

                dialog.dismiss()
            }
        }
    }
}
