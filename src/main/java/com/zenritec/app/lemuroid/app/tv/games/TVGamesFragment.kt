/*
 * A TV fragment listing one system's games in a vertical card row. The system id comes from the
 * fragment arguments, which newInstance sets. The system's games are followed for as long as the
 * view exists. A click plays a game, and a long click flips its favourite flag; the flow's next
 * emission then redraws the cards with the new state.
 */
package com.zenritec.app.lemuroid.app.tv.games

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.lemuroid.app.shared.GameInteractor
import com.zenritec.app.lemuroid.app.tv.shared.TVGameCardAdapter
import com.zenritec.app.lemuroid.lib.library.GameSystem
import com.zenritec.app.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The games of one system on TV; a click plays, a long click adds to or removes from the favourites. */
class TVGamesFragment : Fragment() {
    @Inject
    lateinit var retrogradeDb: RetrogradeDatabase

    @Inject
    lateinit var gameInteractor: GameInteractor

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Injection comes before super.onAttach, as dagger.android requires for fragments, so the
        // injected fields are set before any lifecycle code uses them.
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the argument is missing, so the fragment must be created through newInstance.
        val systemId = requireArguments().getString(ARG_SYSTEM_ID)!!
        val adapter = TVGameCardAdapter(gameInteractor::onGamePlay) { game ->
            gameInteractor.onFavoriteToggle(game, !game.isFavorite)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            retrogradeDb.gameDao().selectGamesBySystem(systemId).collect { adapter.games = it }
        }
        // An id GameSystem does not know is shown as the row title itself.
        val title = GameSystem.findByIdOrNull(systemId)?.shortTitle ?: systemId
        return TVGameCardAdapter.row(requireContext(), title, adapter, vertical = true)
    }

    companion object {
        const val ARG_SYSTEM_ID = "system_id"

        /**
         * Arguments survive fragment recreation, unlike constructor parameters, so the system id
         * stays available.
         */
        fun newInstance(systemId: String) = TVGamesFragment().apply { arguments = Bundle().apply { putString(ARG_SYSTEM_ID, systemId) } }
    }
}
