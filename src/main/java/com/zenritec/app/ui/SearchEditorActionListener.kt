/*
 * Handles the keyboard search action for three search screens, with actionId choosing the host
 * type: 0 is GamesByPlatform, 1 is SearchMovieFragment, and any other value is
 * SearchTvDialogFragment. On IME_ACTION_SEARCH, each branch reads the trimmed query, calls
 * onConfirm on an object held by the activity when the activity is the expected type, and starts a
 * search. It then returns true to consume the action. Any other editor action returns false, so
 * default handling goes ahead.
 */
package com.zenritec.app.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.zenritec.app.screens.activities.BrowserGameActivity
import com.zenritec.app.screens.activities.games.GamesByPlatform
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import kotlinx.coroutines.launch

class SearchEditorActionListener(val host: Fragment, val actionId: Int):TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, imeActionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            0 -> {
                // The cast throws if the host does not match this id.
                val page = host as GamesByPlatform

                if(imeActionId == EditorInfo.IME_ACTION_SEARCH) {
                    val time = (page.binding!!.searchEditText as TextInputEditText).text.toString().trim()
                    page.searchQuery = time

                    val imm = page.requireContext().getSystemService(InputMethodManager::class.java)
                    imm?.hideSoftInputFromWindow((page.binding!!.searchEditText as TextInputEditText).windowToken, 0)

                    (page.requireActivity() as? BrowserGameActivity)?.browseGamesLazy?.value?.onConfirm()

                    // Old results are cleared before searchGames is called.
                    page.gameList_adapter.items = emptyList()
                    page.gameList_adapter.notifyDataSetChanged()

                   page.viewModel.searchGames(page.requireContext(), time)
                    return true
                }

              false
            }

            1 -> {
                val movie = host as SearchMovieFragment

                if(imeActionId == EditorInfo.IME_ACTION_SEARCH) {
                    val input = (movie.binding!!.searchInput as TextInputEditText).text.toString().trim()
                    // An empty query still consumes the action, but it starts no search and leaves
                    // the keyboard open.
                    if (input.isEmpty()) return true

                    (movie.requireContext().getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow((movie.binding!!.searchInput as TextInputEditText).windowToken, 0)

                    (movie.requireActivity() as? HomeActivity)?.getSession()?.onConfirm()

                    movie.movieAdapter.updateData(emptyList())
                    movie.viewModel.value.searchMovies(input)
                    return true
                }
                false
            }

            else -> {
                val tv = host as SearchTvDialogFragment

                if(imeActionId == EditorInfo.IME_ACTION_SEARCH) {
                    (tv.requireActivity() as? HomeActivity)?.getSession()?.onConfirm()

                    val binding1 = tv.binding!!
                    val query = (binding1.searchInput as TextInputEditText).text.toString().trim()

                    // runSearch runs in the fragment's lifecycleScope, so it is cancelled when
                    // that lifecycle is destroyed. This branch neither hides the keyboard nor
                    // skips an empty query.
                    tv.lifecycleScope.launch {
                        tv.runSearch(query)
                    }
                    return true
                }
                false
            }
        }
    }

}
