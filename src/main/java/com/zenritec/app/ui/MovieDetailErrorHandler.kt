/*
 * Reports a load failure from a MovieDetail screen. It shows the error message as a long toast,
 * dismisses the session when the activity is a HomeActivity that returns one, and navigates up.
 * Mode 0 and every other mode run the same steps; they differ only in the fallback text used when
 * the error has no message.
 */
package com.zenritec.app.ui

import android.widget.Toast
import androidx.navigation.fragment.findNavController

import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail

class MovieDetailErrorHandler(
    private val detail: MovieDetail,
    private val error: Throwable,
    private val mode: Int
) {
    fun handle() {
        when (mode) {
            0 -> {
                val fragment = detail
                Toast.makeText(fragment.requireContext(), error.message ?: "Error loading detail", Toast.LENGTH_LONG).show()
                (fragment.requireActivity() as? HomeActivity)?.getSession()?.dismiss()
                fragment.findNavController().navigateUp()
            }

            else -> {
                val fragment = detail
                Toast.makeText(fragment.requireContext(), error.message ?: "Error loading session", Toast.LENGTH_LONG).show()
                (fragment.requireActivity() as? HomeActivity)?.getSession()?.dismiss()
                fragment.findNavController().navigateUp()
            }
        }
    }
}
