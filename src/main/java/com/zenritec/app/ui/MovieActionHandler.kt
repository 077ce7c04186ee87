/*
 * Handles a callback from the movie screen by casting its argument according to the mode fixed at
 * construction. Section items are turned into JSON with Gson and passed as the "seeAllContent"
 * bundle string to the category detail destination through NavigationHelper. Movies open a
 * confirmation dialog whose positive button hands the removal to MovieDialogClickListener.
 */
package com.zenritec.app.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem

// Mode 0 opens the "see all" page of a section; any other mode asks before removing a movie from the history.
class MovieActionHandler(private val fragment: MovieFragment, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                // The unchecked cast throws ClassCastException if the argument does not match the
                // type expected for this mode.
                val item = param as OperatingItem
                // The "recent" section only shows a toast and does not navigate.
                if (item.opId == "recent") {
                    Toast.makeText(fragment.requireContext(), "Recent Played Movie - See All coming soon", Toast.LENGTH_SHORT).show()
                } else {
                    val bundle = Bundle()
                    val json = com.google.gson.Gson().toJson(item)
                    bundle.putString("seeAllContent", json)
                    NavigationHelper.navigate(fragment, fragment.findNavController(), R.id.action_navigation_movie_to_navigation_detail_category_movie, bundle)
                }
            }
            else -> {
                val movie = param as MovieSubject
                val builder = AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Hapus dari Riwayat?")
                builder.setMessage("Hapus \"" + movie.title + "\" dari daftar riwayat tontonan?")
                builder.setPositiveButton("Hapus", MovieDialogClickListener(fragment, movie))
                // A null listener means the negative button just dismisses the dialog.
                builder.setNegativeButton("Batal", null)
                builder.show()
            }
        }
    }
}
