package com.zenritec.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R

@Marker7
class EpisodeListFragment : Fragment() {
    private lateinit var episodeAdapter: EpisodeListener

    /**
     * Scoped to the hosting activity, so the selected episode is shared with other users of that
     * activity's view model.
     */
    private val viewModel: MovieSessionViewModel by viewModels({ requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_episode_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        val seasonNumber = requireArguments().getInt("season_number")
        // A missing "episodes" argument gives an empty grid and a missing season_number reads as
        // 0. requireArguments throws when there are no arguments at all.
        val episodes = requireArguments().getIntegerArrayList("episodes") ?: emptyList()
        episodeAdapter = EpisodeListener(episodes ,onEpisodeSelected = EpisodeClickHandler(this, seasonNumber, 0))
        val recyclerView = view.findViewById<RecyclerView>(R.id.episode_recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = episodeAdapter
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed, even if
        // the fragment lives on.
        viewModel.selectedEpisode.observe(viewLifecycleOwner, ObserverAdapter { selection: Pair<Int, Int>? ->
            // The selection is highlighted on its own season's page only.
            episodeAdapter.selected = selection?.takeIf { it.first == seasonNumber && it.second in episodes }?.second
        })
    }

    companion object
}
