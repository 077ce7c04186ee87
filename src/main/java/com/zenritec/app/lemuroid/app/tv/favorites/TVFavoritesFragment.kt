/*
 * A TV fragment showing all favourite games in one vertical card row. It injects the database and
 * the game interactor, then follows the favourites query for as long as the view exists. A click
 * plays a game, and a long click un-favourites it; because the query emits again, the card then
 * leaves the list.
 */
package com.zenritec.app.lemuroid.app.tv.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.tv.shared.TVGameCardAdapter
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Every favourite game on TV; a long click removes it from the favourites. */
class TVFavoritesFragment : Fragment() {
    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, as dagger.android requires for fragments, so the
        // fields are set before any lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = TVGameCardAdapter(gameInteractor::onGamePlay) { gameInteractor.onFavoriteToggle(it, false) }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            // Int.MAX_VALUE lifts the limit, so every favourite is listed.
            retrogradeDb.gameDao().selectFirstFavorites(Int.MAX_VALUE).collect { adapter.games = it }
        }
        return TVGameCardAdapter.row(requireContext(), getString(R.string.lemuroid_title_favorites), adapter, vertical = true)
    }
}
