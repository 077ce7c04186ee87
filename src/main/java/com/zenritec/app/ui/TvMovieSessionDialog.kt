/*
 * Full-screen dialog for picking an episode from a list of seasons. The choice is reported to a
 * parent fragment or host context that implements OnEpisodeSelectedListener. newInstance packs the
 * seasons, the current selection as JSON and an optional title into arguments, and onCreate
 * unpacks them. onViewCreated wires a season tab row, an optional range row and an episode grid,
 * then bindEpisodes fills the grid, splitting seasons of more than 50 episodes into ranges of 50.
 * selectedTabIndex and rangeIndex carry the current season and range between these callbacks, and
 * picking an episode notifies the listener and dismisses.
 */
package com.zenritec.app.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.SelectedMovieSession

@FragmentMarker
class TvMovieSessionDialog : DialogFragment() {
    private var seasons: List<MovieSessionData> = emptyList()
    private var selectedSession: SelectedMovieSession? = null
    private var title: String? = null
    private var listener: OnEpisodeSelectedListener? = null

    private var seasonAdapter: RangeSelectorAdapter? = null
    private var episodeAdapter: EpisodeListener? = null
    private var rangeAdapter: RangeSelectorAdapter? = null
    /**
     * Index into seasons of the tab being shown; the episode click handler reads it to get the
     * session number.
     */
    private var selectedTabIndex = 0
    /**
     * Zero-based range within the current season, e.g. 1 covers episodes 51 to 100; reset to 0
     * whenever a season tab is picked.
     */
    private var rangeIndex = 0
    private var rangeRecycler: RecyclerView? = null
    private var gridRecycler: RecyclerView? = null
    private var subtitleView: TextView? = null

    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(session: Int, episode: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host context. If neither implements the
        // interface, the listener stays null and a pick only dismisses.
        listener = parentFragment as? OnEpisodeSelectedListener ?: context as? OnEpisodeSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)
        // A missing seasons argument falls back to an empty list, and a missing selection or title
        // stays null, so the dialog still opens.
        seasons = arguments?.getSerializable("seasons") as? List<MovieSessionData> ?: emptyList()
        selectedSession = arguments?.getString("selected_at")?.let {
            Gson().fromJson(it, SelectedMovieSession::class.java)
        }
        title = arguments?.getString("title")
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.tv_movie_session_selection_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeButton = view.findViewById<androidx.appcompat.widget.AppCompatImageButton>(R.id.tvEpisodeDialogClose)
        val seasonRecycler = view.findViewById<RecyclerView>(R.id.tvSeasonTabsRecycler)
        subtitleView = view.findViewById(R.id.tvEpisodeDialogSubtitle)
        rangeRecycler = view.findViewById(R.id.tvEpisodeRangeRecycler)
        gridRecycler = view.findViewById(R.id.tvEpisodeGridRecycler)

        closeButton.setOnClickListener { dismiss() }

        seasonAdapter = RangeSelectorAdapter(seasons) { index ->
            selectedTabIndex = index
            rangeIndex = 0
            bindEpisodes(index)
        }
        seasonRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        seasonRecycler.adapter = seasonAdapter

        rangeRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Before reporting, the range row highlight moves to rangeIndex so it matches the range
        // the episode came from.
        episodeAdapter = EpisodeListener(emptyList()) { episode ->
            rangeAdapter?.let {
                var prev = it.selectedPosition
                if (prev != rangeIndex) {
                    it.selectedPosition = rangeIndex
                    it.notifyItemChanged(prev)
                    it.notifyItemChanged(rangeIndex)
                }
            }
            // A season with no session number ends the click here, leaving the dialog open and the
            // listener uncalled.
            val session = seasons[selectedTabIndex].session ?: return@EpisodeListener
            listener?.onEpisodeSelected(session, episode)
            dismiss()
        }
        // Six episodes per row, so a 50-episode range fills eight full rows and a ninth holding
        // two.
        gridRecycler?.layoutManager = GridLayoutManager(requireContext(), 6)
        gridRecycler?.adapter = episodeAdapter

        // Opens on the season whose session matches the saved selection, falling back to index 0
        // when indexOfFirst finds no match.
        val initialIndex = seasons.indexOfFirst { it.session == selectedSession?.session }.takeIf { it >= 0 } ?: 0
        selectedTabIndex = initialIndex
        // The highlight moves only when it differs, and both the old and new positions are
        // notified so just those two tabs redraw.
        seasonAdapter?.let { adapter ->
            if (adapter.selectedPosition != initialIndex) {
                val prev = adapter.selectedPosition
                adapter.selectedPosition = initialIndex
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(initialIndex)
            }
        }

        // Seasons with more than 50 episodes are split into ranges of 50; open the range holding the selected episode.
        val episodes = seasons.getOrNull(initialIndex)?.episodes ?: emptyList()
        if (episodes.size > 50) {
            selectedSession?.let { selected ->
                val absoluteIndex = episodes.indexOf(selected.episodes)
                if (absoluteIndex >= 0) {
                    rangeIndex = absoluteIndex / 50
                }
            }
        }
        bindEpisodes(initialIndex)
        // Focus is deferred with post until the view has been attached and laid out.
        view.post { closeButton.requestFocus() }
    }

    private fun bindEpisodes(index: Int) {
        val season = seasons.getOrNull(index)
        val episodes = season?.episodes ?: emptyList()
        val hasRange = episodes.size > 50
        val episodeCount = episodes.size
        // The subtitle is an optional non-blank title plus a bullet, followed by the season line.
        // For example, title "Show" and session 2 with 3 episodes give "Show • Season 2 (3
        // Episode)", and with neither part a fixed prompt is shown.
        val titlePart = title?.takeIf { it.isNotBlank() }?.let { "$it • " }.orEmpty()
        val seasonPart = season?.let { "Season ${it.session} (${episodeCount} Episode)" }.orEmpty()
        subtitleView?.text = if (titlePart.isNotEmpty() || seasonPart.isNotEmpty()) {
            "$titlePart$seasonPart"
        } else {
            "Pilih episode untuk mulai memutar"
        }

        if (hasRange) {
            val ranges = episodes.chunked(50)
            // Clamps a stale rangeIndex to the chunk count: 120 episodes give 3 chunks, so a
            // rangeIndex of 5 becomes 2.
            val coercedRange = rangeIndex.coerceIn(0, (ranges.size - 1).coerceAtLeast(0))
            // A new range adapter is built on every bind. Its click handler stores the range,
            // moves the highlight and rebinds the same season, which then replaces this adapter.
            rangeAdapter = RangeSelectorAdapter(ranges) { pos ->
                rangeIndex = pos
                rangeAdapter?.let { adapter ->
                    val prev = adapter.selectedPosition
                    if (prev != pos) {
                        adapter.selectedPosition = pos
                        adapter.notifyItemChanged(prev)
                        adapter.notifyItemChanged(pos)
                    }
                }
                bindEpisodes(index)
            }
            rangeAdapter?.let { adapter ->
                val prev = adapter.selectedPosition
                if (prev != coercedRange) {
                    adapter.selectedPosition = coercedRange
                    adapter.notifyItemChanged(prev)
                    adapter.notifyItemChanged(coercedRange)
                }
            }
            rangeRecycler?.adapter = rangeAdapter
            rangeRecycler?.visibility = android.view.View.VISIBLE
            val selectedEpisodes = ranges.getOrNull(coercedRange).orEmpty()
            episodeAdapter?.let { adapter ->
                adapter.updateItems(selectedEpisodes)
            }
        } else {
            rangeRecycler?.visibility = android.view.View.GONE
            // Seasons of 50 or fewer episodes hide the range row and drop the range adapter, so
            // the episode click handler skips its range highlight step.
            rangeAdapter = null
            episodeAdapter?.let { adapter ->
                adapter.updateItems(episodes)
            }
        }
        highlightSelection(index)
    }

    /**
     * Marks the saved episode only when the shown season is the saved one and clears the mark
     * otherwise, then redraws the whole grid with notifyDataSetChanged.
     */
    private fun highlightSelection(index: Int) {
        episodeAdapter?.let { adapter ->
            val isSelectedSeason = selectedSession?.session == seasons.getOrNull(index)?.session
            adapter.selected = if (isSelectedSeason) selectedSession?.episodes else null
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(
            seasons: List<MovieSessionData>,
            selected: SelectedMovieSession?,
            title: String?
        ): TvMovieSessionDialog {
            val dialog = TvMovieSessionDialog()
            dialog.arguments = Bundle().apply {
                // The list is copied into an ArrayList so it can be stored as Serializable. The
                // selection travels as a Gson JSON string, and the title is stored only when
                // non-null.
                putSerializable("seasons", java.util.ArrayList(seasons))
                selected?.let { putString("selected_at", Gson().toJson(it)) }
                if (title != null) {
                    putString("title", title)
                }
            }
            return dialog
        }
    }
}
