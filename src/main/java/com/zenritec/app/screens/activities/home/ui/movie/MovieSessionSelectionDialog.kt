/*
 * Shows a season and episode picker as a dialog, with one ViewPager2 page per season and a tab
 * strip above it. newInstance stores the season list as a Serializable argument and the prior
 * selection as Gson JSON, and onCreate reads both back before any view exists. onViewCreated
 * builds the pager and tabs, seeds the activity-scoped view model with the prior selection, and
 * jumps to that season's page. OK reads the current pick from the same view model and passes it to
 * the listener that onAttach found.
 */
package com.zenritec.app.screens.activities.home.ui.movie

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.ui.MovieSessionViewModel
import com.zenritec.app.ui.SeasonPagerAdapter
import com.zenritec.app.ui.UiMarker
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.SelectedMovieSession

@UiMarker
class MovieSessionSelectionDialog : DialogFragment() {
    
    interface SessionSelectionListener {
        fun onEpisodeSelected(season: Int, episode: Int)
    }
    
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var okButton: Button
    private lateinit var cancelButton: Button
    
    /**
     * Scoped to the host activity, not this dialog, so the selection state the OK button reads
     * lives beyond the dialog itself.
     */
    private val viewModel: MovieSessionViewModel by activityViewModels()

    private var seasons: List<MovieSessionData> = emptyList()
    private var selectedSession: SelectedMovieSession? = null
    /**
     * Reassigned on every attach from the parent fragment or host context, so a value set before
     * the dialog is shown is replaced, possibly by null.
     */
    var listener: SessionSelectionListener? = null

    companion object {
        fun newInstance(
            selectedSession: SelectedMovieSession?,
            seasons: List<MovieSessionData>
        ): MovieSessionSelectionDialog {
            return MovieSessionSelectionDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putSerializable needs a Serializable type
                    // and a plain List is not declared as one.
                    putSerializable("seasons", ArrayList(seasons))
                    // A null selection stores no key, so onCreate then leaves selectedSession
                    // null.
                    selectedSession?.let {
                        putString("selected_at", Gson().toJson(it))
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Get listener from parent fragment or activity
        listener = parentFragment as? SessionSelectionListener
            ?: context as? SessionSelectionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or one that is not a list falls back to an empty list, which gives a
        // pager with no pages.
        @Suppress("UNCHECKED_CAST")
        seasons = arguments?.getSerializable("seasons") as? List<MovieSessionData> ?: emptyList()
        selectedSession = arguments?.getString("selected_at")?.let { json ->
            Gson().fromJson(json, SelectedMovieSession::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.movie_session_selection_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize views
        viewPager = view.findViewById(R.id.movie_session_selection_dialog_view_pager)
        tabLayout = view.findViewById(R.id.movie_session_selection_dialog_tab_layout)
        okButton = view.findViewById(R.id.movie_session_selection_dialog_ok_button)
        cancelButton = view.findViewById(R.id.movie_session_selection_dialog_cancel_button)
        
        // Setup ViewPager
        viewPager.adapter = SeasonPagerAdapter(this, seasons)
        
        // Setup TabLayout with ViewPager
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        
        // A null session number falls back to the 1-based position, so the first tab of an
        // unnumbered list reads "Season 1".
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = seasons[position].session?.let { "Season $it" } ?: "Season ${position + 1}"
        }.attach()
        
        // Setup page change listener
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        
        // Restore selection if available
        selectedSession?.let { session ->
            viewModel.setSelectedSession(session.session, session.episodes)
            // indexOfFirst returns -1 when no season has the saved number, and the pager then
            // stays on its first page.
            val sessionIndex = seasons.indexOfFirst { 
                it.session == session.session
            }
            if (sessionIndex != -1) {
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(sessionIndex, false)
            }
        }
        
        // Setup buttons
        cancelButton.setOnClickListener { dismiss() }
        
        okButton.setOnClickListener {
            // If nothing is selected the dialog stays open and the listener is not called.
            viewModel.getCurrentSelection()?.let { (session, episode) ->
                listener?.onEpisodeSelected(session, episode)
                dismiss()
            }
        }
    }
}
