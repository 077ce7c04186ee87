/*
 * Shows a single-line query field above a vertical list of game cards and refreshes the list as
 * the text changes. Each change cancels the previous search job and starts a new one. The new job
 * clears the list on an empty query or, after a short pause, runs the game search query off the
 * main thread. Clicking a result plays it through GameInteractor.
 */
package com.zenritec.app.lemuroid.app.tv.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.tv.shared.TVGameCardAdapter
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Searches the library on TV by title or file name while the query is typed. */
class TVSearchFragment : Fragment() {
    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    /**
     * Holds the pending search so the next text change can cancel it.
     */
    private var searchJob: Job? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = TVGameCardAdapter(gameInteractor::onGamePlay)
        val query = EditText(context).apply { hint = getString(R.string.lemuroid_search_hint); isSingleLine = true }
        query.doAfterTextChanged { text ->
            searchJob?.cancel()
            // Surrounding spaces are dropped, so a query of only spaces counts as empty and clears
            // the list without touching the database.
            val q = text?.toString()?.trim().orEmpty()
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                if (q.isEmpty()) {
                    adapter.games = emptyList()
                    return@launch
                }
                // If "ma" is followed by "mar" within 200 ms, the first job is cancelled during
                // this delay, so only "mar" reaches the database.
                delay(200)
                adapter.games = withContext(Dispatchers.IO) { retrogradeDb.gameSearchDao().search(q) }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(TVGameCardAdapter.row(context, getString(R.string.lemuroid_title_search), adapter, vertical = true))
        }
    }
}
