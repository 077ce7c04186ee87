/*
 * Shows a full-screen video player as a dialog: it turns serialized movie, subtitle, subject,
 * session and episode data into a configured ExoPlayer and a set of on-screen controls. The
 * creation factory packs everything into JSON arguments, and onCreate unpacks them. onResume finds
 * the views for the current layout and builds a fresh player, then hands it to preparePlayback,
 * which turns the first MovieFiles entry and its matching subtitles into one merged media source.
 * Settings, track, speed and quality adapters all share a single PopupWindow, and all of them
 * report back through refreshTrackSelection. Episode navigation re-enters through loadStreams,
 * which swaps the shared movieFiles, subtitleFiles, movieSubject and selectedSession state before
 * preparing playback again. onStop saves the playback position and releases everything.
 */
package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.ImmutableList
import com.zenritec.app.plugins.PluginModelAdapter.toSubtitleFile
import com.zenritec.plugin.api.MovieSessionData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vibox.play.R
import com.vibox.play.databinding.DialogPlayerMovieBinding
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.SelectedMovieSession
import com.zenritec.plugin.api.SubtitleFile
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Acts as the episode and session listener for the selection dialogs it opens. On phones it uses
 * view binding; on TV it looks up views directly from the inflated layout, because only the phone
 * layout has a binding.
 */
@KeepMembers
@OptIn(UnstableApi::class)
class MoviePlayerFragment : DialogFragment(),
    MovieSessionSelectionDialog.SessionSelectionListener,
    AllSeasonsBottomSheet.OnEpisodeSelectedListener {

    /**
     * Stays null on TV, because only the phone branch of onCreateView binds the layout. Reading
     * binding while it is null throws.
     */
    private var _binding: DialogPlayerMovieBinding? = null
    private val binding get() = _binding!!
    private var pendingIndex = 0
    /**
     * Rebuilt on every onResume and set back to null by releasePlayer. Callers therefore use safe
     * calls, except in places that run right after the player was built.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    // Player control references
    private lateinit var settingsButton: AppCompatImageButton
    private lateinit var cropButton: AppCompatImageButton
    /**
     * Nullable because findViewById may not find this view in every player layout. The same holds
     * for the episode views below.
     */
    private var sourceButton: View? = null
    private lateinit var closeButton: AppCompatImageButton
    /**
     * onResume assigns this in both layout branches. loadStreams reads it, so loadStreams must not
     * run before onResume.
     */
    private lateinit var spinnerLayout: FrameLayout
    private lateinit var titleView: TextView
    private var seeAllEpisodesView: View? = null
    private var prevEpisodeView: View? = null
    private var nextEpisodeView: View? = null

    // Hotshort TV specific references
    private var hotshortPlayPauseButton: ImageButton? = null
    private var sessionInfoView: TextView? = null
    private var hotshortTitleView: TextView? = null
    private var playerContainer: FrameLayout? = null

    /**
     * Each of these adapters is created in onResume for non-TV-HOTSHORT layouts only, so on the TV
     * HOTSHORT path they all stay null.
     */
    private var settingsAdapter: SettingsAdapter? = null
    private var audioTrackAdapter: PlayerTrackAdapter? = null
    private var subtitleAdapter: PlayerSubtitleAdapter? = null
    private var playbackSpeedAdapter: PlaybackSpeedAdapter? = null
    private var playlistAdapter: EpisodesAdapter? = null
    private var sourceAdapter: QualityAdapter? = null
    /**
     * The track selector handed to the player builder. It is rebuilt on every onResume with the
     * forced-bitrate and audio-language preferences.
     */
    private lateinit var cache: DefaultTrackSelector
    private var settingsList: RecyclerView? = null
    /**
     * A single popup whose RecyclerView adapter is swapped by showSettingsPopup. Each
     * sub-adapter's selection callback dismisses this same popup.
     */
    private var settingsPopup: PopupWindow? = null

    /**
     * Only the first entry is ever turned into a stream. onResume and loadStreams both index
     * element 0, so an empty list throws there.
     */
    private var movieFiles: ArrayList<MovieFiles> = ArrayList()
    private var subtitleFiles: ArrayList<SubtitleFile> = ArrayList()
    private var movieSubject: MovieSubject? = null
    /**
     * Null when subjectType is 1. Code that dereferences it with !! (updateNavigationVisibility
     * and the episode buttons) is only reached for other subject types.
     */
    private var selectedSession: SelectedMovieSession? = null
    private var episodes: List<MovieSessionData> = emptyList()
    private var created = false

    /**
     * Bound to the main looper, so the hide-controls runnable runs on the UI thread. releasePlayer
     * removes any pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Loaded from saved storage in onCreate. It is overwritten when an existing player is replaced
     * in onResume, and then used as the first seek target.
     */
    private var resumePosition: Long = 0
    private val hideControlsRunnable = Runnable {
        playerView?.hideController()
    }

    /**
     * Fragment-scoped ViewModel. Writing to detail feeds detailFlow, which preparePlayback reads
     * to choose the stream.
     */
    private val viewModel: SourceListViewModel by viewModels()
    /**
     * Despite its name, this holds a LoadControl from LoadControlFactory and is passed to
     * setLoadControl.
     */
    private var trackSelector: LoadControl? = null
    private val trackTypes = ImmutableList.of(2, 1, 3, 4)
    /**
     * Matched by index with the exo_controls_playback_speeds string array when building the speed
     * adapter.
     */
    private val playbackSpeeds = floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

    companion object {
        init {
            EncodedStrings.decode(8964383573886251396L)
            EncodedStrings.decode(8964383509461741956L)
            EncodedStrings.decode(8964383445037232516L)
            EncodedStrings.decode(8964383384907690372L)
            EncodedStrings.decode(8964383316188213636L)
            EncodedStrings.decode(8964383256058671492L)
        }

        // Every value is stored as a JSON string under its own key. session and episodes are
        // stored as null when absent. onCreate reads the same keys back: the first three with !!,
        // the last two as optional.
        fun newInstance(
            list: ArrayList<MovieFiles>,
            subtitles: ArrayList<SubtitleFile>,
            subject: MovieSubject,
            session: SelectedMovieSession?,
            episodes: List<MovieSessionData>?
        ): MoviePlayerFragment {
            val fragment = MoviePlayerFragment()

            val args = Bundle().apply {
                putString(EncodedStrings.decode(8964381194474369412L), Gson().toJson(list))
                putString(EncodedStrings.decode(8964381078510252420L), Gson().toJson(subtitles))
                putString(EncodedStrings.decode(8964380962546135428L), Gson().toJson(subject))
                putString(
                    EncodedStrings.decode(8964380850876985732L),
                    if (session != null) Gson().toJson(session) else null
                )
                putString(
                    EncodedStrings.decode(8964380730617901444L),
                    if (episodes != null) Gson().toJson(episodes) else null
                )
            }

            fragment.arguments = args
            return fragment
        }

        // Lives in the companion and takes the fragment explicitly, so the player and adapter
        // listeners can call it. It first snaps the speed adapter to the speed nearest the
        // player's current one. Only then does it read selectedIndex, so the subtext on settings
        // row 2 shows the up-to-date speed label.
        private fun refreshTrackSelection(f: MoviePlayerFragment) {
            f.player?.let { p ->
                f.playbackSpeedAdapter?.selectNearestSpeed(p.playbackParameters!!.speed)
                f.settingsAdapter?.setSubText(
                    2,
                    f.playbackSpeedAdapter?.let { adapter -> adapter.playbackSpeedTexts[adapter.selectedIndex] })
            }
        }

        // Called from both onResume and onStart, because the dialog window can show the bars again
        // between them. From API R onward it uses the insets controller; earlier versions fall
        // back to the legacy visibility flags.
        fun hideSystemUi(window: Window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val decorView = window.decorView
                val windowInsetsController = WindowInsetsControllerCompat(window, decorView)

                // Hide all system bars, then navigation and status bars
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())

                // Let the bars come back temporarily on swipe
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // Returns early so the deprecated flag path below runs only on pre-R devices.
                return
            }
            // Deprecated method for older Android versions
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

    }

    /**
     * Adds the fragment only if none is registered under this tag, so repeated calls do not stack
     * players. commitAllowingStateLoss lets the add go through even after the host has saved its
     * state.
     */
    fun showIn(fm: FragmentManager) {
        if (fm.findFragmentByTag(EncodedStrings.decode(8964385687010161028L)) == null) {
            fm.beginTransaction().add(this, EncodedStrings.decode(8964385506621534596L)).commitAllowingStateLoss()
        }
    }

    /**
     * Moves the player view one full screen height off screen. For example, with heightPixels
     * 2000, direction 1 targets +2000 (down) and direction -1 targets -2000 (up). onEnd runs only
     * after the 280 ms animation finishes.
     */
    private fun animateSlideOut(direction: Int, onEnd: () -> Unit) {
        var targetY = resources.displayMetrics.heightPixels.toFloat()
        if (direction == -1) {
            targetY = -targetY
        }

        playerView?.animate()?.translationY(targetY)?.setDuration(280)
            ?.setInterpolator(AccelerateInterpolator(1.5f))?.withEndAction { onEnd() }?.start()
    }

    /**
     * Returns the player view to its resting position with a slight overshoot. This is used when a
     * drag does not pass the dismiss threshold.
     */
    private fun slideInPlayer() {
        playerView?.animate()?.translationY(0f)?.setDuration(400)
            ?.setInterpolator(OvershootInterpolator(1.2f))?.start()
    }

    /**
     * Requires selectedSession to be non-null. Each arrow is shown only when getNextEpisode or
     * getPreviousEpisode finds a neighbour in episodes, so the first episode hides previous and
     * the last hides next.
     */
    private fun updateNavigationVisibility() {
        val nextEpisode = getNextEpisode(selectedSession!!, episodes)
        val prevEpisode = getPreviousEpisode(selectedSession!!, episodes)

        if (nextEpisode != null) {
            nextEpisodeView?.visibility = View.VISIBLE
        } else {
            nextEpisodeView?.visibility = View.GONE
        }

        if (prevEpisode != null) {
            prevEpisodeView?.visibility = View.VISIBLE
        } else {
            prevEpisodeView?.visibility = View.GONE
        }
    }

    /**
     * Called back by AllSeasonsBottomSheet. It wraps the picked season and episode in a new
     * session and reloads with the current subject and episode list.
     */
    override fun onEpisodeSelected(season: Int, episode: Int) {
        loadStreams(movieSubject!!, SelectedMovieSession(season, episode), episodes)
    }

    /**
     * Restores all state from the arguments written by newInstance. The movie, subtitle and
     * subject JSON are required (!!). The session JSON is required only when subjectType is not 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)

        val moviesJson = arguments?.getString(EncodedStrings.decode(8964381194474369412L))!!
        val subtitlesJson = arguments?.getString(EncodedStrings.decode(8964381078510252420L))!!
        val movieSubjectJson = arguments?.getString(EncodedStrings.decode(8964380962546135428L))!!
        val selectedSessionJson = arguments?.getString(EncodedStrings.decode(8964380850876985732L))
        val episodesJson = arguments?.getString(EncodedStrings.decode(8964380730617901444L))

        // Set once the arguments have been parsed.
        created = true
        val gson = Gson()
        val movieListType = object : TypeToken<ArrayList<MovieFiles>>() {}.type
        val subtitleListType =
            object : TypeToken<ArrayList<SubtitleFile>>() {}.type
        val episodeListType =
            object : TypeToken<List<MovieSessionData>>() {}.type
        // Parsed first, because the session branch below depends on its subjectType.
        movieSubject = Gson().fromJson(movieSubjectJson, MovieSubject::class.java)
        selectedSession = if (movieSubject?.subjectType == 1) {
            null
        } else {
            Gson().fromJson(selectedSessionJson!!, SelectedMovieSession::class.java)
        }
        movieFiles = gson.fromJson(moviesJson, movieListType)
        subtitleFiles = gson.fromJson(subtitlesJson, subtitleListType)

        // Remove duplicate subtitles based on URL to prevent showing duplicates
        subtitleFiles =
            subtitleFiles.distinctBy { it.url }.toCollection(ArrayList())
        // Looks up a previously saved position keyed by subject and session, so each episode
        // resumes on its own.
        resumePosition =
            requireContext().getSavedPosition(movieSubject!!, selectedSession)
        // A null episodes argument makes Gson return null, which falls back to an empty list. That
        // keeps the episode button hidden later.
        episodes = gson.fromJson<List<MovieSessionData>>(episodesJson, episodeListType) ?: emptyList()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On TV it inflates one of two plain layouts with no binding; on phones it binds the
        // layout, so binding is valid for the rest of the view's life.
        val isTv = requireContext().isTelevision()

        return if (isTv) {
            // Check if this is a Hotshort movie type for TV
            val isHotshortTV = movieSubject?.subjectType == MovieType.HOTSHORT.value

            if (isHotshortTV) {
                inflater.inflate(R.layout.dialog_player_movie_tv_hotshort, container, false)
            } else {
                inflater.inflate(R.layout.dialog_player_movie_tv, container, false)
            }
        } else {
            // The binding is created here and read from binding.root by onResume on non-TV
            // devices.
            val view = inflater.inflate(R.layout.dialog_player_movie, container, false)
            _binding = DialogPlayerMovieBinding.bind(view)
            binding.root
        }
    }


    /**
     * Does all view lookup and player construction here rather than in onViewCreated. onStop
     * releases the player, so coming back to the foreground needs a new one.
     */
    override fun onResume() {
        super.onResume()

        dialog?.window?.let { window ->
            hideSystemUi(window)
        }

        // Assign the playerView based on TV or not
        val rootView: View = if (requireContext().isTelevision()) {
            // TV layouts have no binding, so the inflated fragment view is the root that views are
            // searched in.
            requireView()
        } else {
            binding.root
        }
        // Every later control lookup in the regular branch goes through this view, so the layout
        // must contain R.id.playerView.
        playerView = rootView.findViewById(R.id.playerView)

        val isTv = requireContext().isTelevision()
        // TV with MovieType.HOTSHORT uses its own layout with a custom play/pause button and no
        // settings controls.
        if (isTv && movieSubject?.subjectType == MovieType.HOTSHORT.value) {
            // Initialize Hotshort TV specific views
            hotshortTitleView = rootView.findViewById(R.id.hotshort_title)
            sessionInfoView = rootView.findViewById(R.id.hotshort_session_info)
            hotshortPlayPauseButton = rootView.findViewById(R.id.hotshort_play_pause)
            seeAllEpisodesView = rootView.findViewById(R.id.seeAllEpisodes)
            playerContainer = rootView.findViewById(R.id.playerContainer)
            spinnerLayout = rootView.findViewById(R.id.exo_spinner)

            // Setup Hotshort specific UI
            hotshortTitleView?.text = movieSubject?.title
            // Builds the session and episode label from selectedSession, placing each value after
            // a fixed prefix string.
            sessionInfoView?.text =
                "${EncodedStrings.decode(8964391382136795524L)}${selectedSession?.session}${EncodedStrings.decode(8964391347777057156L)}${selectedSession?.episodes}"
            if (episodes.isNotEmpty()) {
                seeAllEpisodesView?.visibility = View.VISIBLE
            }
        } else {
            // For regular layouts, initialize all controls
            settingsButton = playerView!!.findViewById(R.id.exo_setting)
            sourceButton = playerView!!.findViewById(R.id.listSource)
            closeButton = playerView!!.findViewById(R.id.closePlayer)
            titleView = playerView!!.findViewById(R.id.movie_title)
            seeAllEpisodesView = playerView!!.findViewById(R.id.seeAllEpisodes)
            prevEpisodeView = playerView!!.findViewById(R.id.prevEpisode)
            nextEpisodeView = playerView!!.findViewById(R.id.nextEpisode)
            cropButton = playerView!!.findViewById(R.id.exo_cropsetting)
            spinnerLayout = rootView.findViewById(R.id.exo_spinner)

            // HOTSHORT on a phone keeps only the basic controls. The views are hidden here, but
            // the listeners below are still attached to them.
            if (movieSubject?.subjectType == MovieType.HOTSHORT.value) {
                // Hide episode navigation and extra controls for Hotshort
                prevEpisodeView?.visibility = View.GONE
                nextEpisodeView?.visibility = View.GONE

                cropButton.visibility = View.GONE
                sourceButton?.visibility = View.GONE
                settingsButton.visibility = View.GONE
            }

            // The popup list is inflated without a parent so it can serve as PopupWindow content.
            // The true flag makes the popup focusable, so an outside touch dismisses it.
            settingsList = LayoutInflater.from(requireContext())
                .inflate(R.layout.popup_custom_settings_list, null) as RecyclerView
            settingsAdapter = SettingsAdapter()
            settingsList?.layoutManager = LinearLayoutManager(requireContext())
            settingsPopup = PopupWindow(
                settingsList,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Turns off the styles and font sizes embedded in subtitle files, so every cue shows
            // as white text with a black drop shadow on a transparent background.
            playerView!!.subtitleView?.let {
                val customStyle = CaptionStyleCompat(
                    Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, Typeface.DEFAULT
                )
                it.setApplyEmbeddedStyles(false)
                it.setApplyEmbeddedFontSizes(false)
                it.setStyle(customStyle)
            }

            // When subjectType is 1, only the title is shown. Otherwise the title is followed by
            // the session and episode numbers, joined by fixed separator strings.
            titleView.text =
                if (movieSubject?.subjectType == 1) movieSubject?.title
                else "${movieSubject?.title}${EncodedStrings.decode(8964390385704382852L)}${selectedSession?.session}${EncodedStrings.decode(8964390338459742596L)}${selectedSession?.episodes}"

            // The episode list button is shown for SERIES and HOTSHORT only when episodes exist.
            // Prev and next visibility is computed only for SERIES.
            if (movieSubject?.subjectType == MovieType.SERIES.value || movieSubject?.subjectType == MovieType.HOTSHORT.value) {
                if (episodes.isNotEmpty()) {
                    seeAllEpisodesView?.visibility = View.VISIBLE
                    if (movieSubject?.subjectType == MovieType.SERIES.value) updateNavigationVisibility()
                }
            }
        }

        // A fresh load control for each built player.
        trackSelector = LoadControlFactory.create()
        // Forces the highest supported bitrate and prefers a configured audio language with the
        // main role flag. It also allows text tracks with an undetermined language to be selected.
        cache = DefaultTrackSelector(requireContext()).apply {
            setParameters(
                parameters.buildUpon()
                    .setForceHighestSupportedBitrate(true)
                    .setPreferredAudioLanguage(EncodedStrings.decode(8964390291215102340L))
                    .setSelectUndeterminedTextLanguage(true)
                    .setPreferredAudioRoleFlags(C.ROLE_FLAG_MAIN)
                    .build()
            )
        }

        // If a player still exists from an earlier resume, its position is kept as the seek target
        // and it is released, so two players never decode at once.
        player?.let {
            resumePosition = it.currentPosition
            it.release()
        }
        // PlaybackEventHandler is given the fragment as the renderers factory. The track selector
        // and load control built just above are plugged in before build().
        player = ExoPlayer.Builder(requireContext()).apply {
            setRenderersFactory(PlaybackEventHandler(this@MoviePlayerFragment))
            setTrackSelector(cache)
            setLoadControl(trackSelector!!)
        }.build().apply {
            // Ensure no surface is attached at startup
            setVideoSurface(null)
        }

        player?.addAnalyticsListener(object : AnalyticsListener {})

        // Each track change resyncs the speed subtext in the settings list.
        player?.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                refreshTrackSelection(this@MoviePlayerFragment)
            }
        })

        // Attaches the new player to the view before the source is prepared, so the first frames
        // render into it.
        playerView?.player = player
        // Publishes the first source for preparePlayback to read. This throws if movieFiles is
        // empty.
        viewModel.detail.value = movieFiles.toList()[0]

        // The order matters: the media source must be set before prepare, and the seek to
        // resumePosition comes after prepare so it applies to the new source.
        preparePlayback()
        player?.prepare()
        player?.seekTo(resumePosition)
        player?.playWhenReady = true

        // Hotshort on TV only needs play/pause and the episodes list
        if (requireContext().isTelevision() && movieSubject?.subjectType == MovieType.HOTSHORT.value) {
            hotshortPlayPauseButton?.setOnClickListener {
                if (player?.isPlaying == true) {
                    player?.pause()
                } else {
                    player?.play()
                }
            }
            seeAllEpisodesView?.setOnClickListener {
                AllSeasonsBottomSheet.newInstance(
                    episodes.groupBy { it.session }, selectedSession, this@MoviePlayerFragment
                ).show(parentFragmentManager, AllSeasonsBottomSheet.TAG)
            }
            setupTouchOrKeyControls()
            return
        }

        // Six slots are handed to the settings adapter. Slot 4 is never filled, so it reaches the
        // adapter as null.
        val settingsName = arrayOfNulls<String>(6)
        val settingsIcon = arrayOfNulls<Drawable>(6)

        // Five fixed quality labels, passed to QualityAdapter below.
        val qualityName = arrayOf(
            EncodedStrings.decode(8964388362774786436L),
            EncodedStrings.decode(8964388341299949956L),
            EncodedStrings.decode(8964388324120080772L),
            EncodedStrings.decode(8964388272580473220L),
            EncodedStrings.decode(8964388216745898372L)
        )

        // Index order fixes what each settings row opens: 0 subtitles, 1 audio, 2 speed and 3
        // source/quality, matching the listener switch further down.
        settingsName[3] = EncodedStrings.decode(8964388195271061892L)
        settingsName[2] = EncodedStrings.decode(8964388135141519748L)
        settingsName[1] = EncodedStrings.decode(8964388070717010308L)
        settingsName[0] = EncodedStrings.decode(8964388044947206532L)
        @Suppress("DEPRECATION")
        settingsIcon[3] = resources.getDrawable(R.drawable.media3_icon_quality)
        @Suppress("DEPRECATION")
        settingsIcon[2] = resources.getDrawable(R.drawable.media3_icon_playback_speed)
        @Suppress("DEPRECATION")
        settingsIcon[1] = resources.getDrawable(R.drawable.exo_ic_audiotrack)
        @Suppress("DEPRECATION")
        settingsIcon[0] = resources.getDrawable(R.drawable.exo_ic_subtitle_off)

        // Setting 5: Stable Volume
        settingsName[5] = EncodedStrings.decode(8964387701349822852L)
        @Suppress("DEPRECATION")
        settingsIcon[5] = resources.getDrawable(R.drawable.exo_ic_audiotrack)

        // The adapter gets the live player so rows can read its current state.
        settingsAdapter?.setSettings(player!!, settingsName, settingsIcon)

        // Load stable volume preference and update UI
        val prefs = requireContext().getSharedPreferences("viplay_settings", Context.MODE_PRIVATE)
        // Reads the stored stable-volume flag, defaulting to false. The subtext on row 5 is then
        // set to one of two fixed strings based on it.
        val isStableVolumeEnabled = prefs.getBoolean("stable_volume_enabled", false)
        settingsAdapter?.setSubText(
            5,
            EncodedStrings.decode(if (isStableVolumeEnabled) 8964387482306490756L else 8964387469421588868L)
        )

        // Every track-related adapter dismisses the shared popup once a choice is made.
        audioTrackAdapter =
            PlayerTrackAdapter(player, onSelected = { settingsPopup?.dismiss() })
        subtitleAdapter =
            PlayerSubtitleAdapter(player, onSelected = { settingsPopup?.dismiss() })
        playbackSpeedAdapter =
            PlaybackSpeedAdapter(
                resources.getStringArray(R.array.exo_controls_playback_speeds),
                playbackSpeeds,
                player,
                onDismiss = { settingsPopup?.dismiss() }
            )
        playlistAdapter =
            EpisodesAdapter(movieFiles, player!!, onSelected = { settingsPopup?.dismiss() })
        sourceAdapter = QualityAdapter(qualityName, player!!, onSelected = { settingsPopup?.dismiss() })

        // Detaches the view first, saves the current position for this subject and session, then
        // releases. releasePlayer also calls dismissAllowingStateLoss, so a second dismiss
        // follows.
        closeButton.setOnClickListener {
            playerView?.player = null
            player?.let { requireContext().savePosition(it.currentPosition, movieSubject!!, selectedSession) }
            releasePlayer()
            dismiss()
        }
        // The main settings list and the source list both open in the shared popup, anchored at
        // the button that was tapped.
        settingsButton.setOnClickListener { showSettingsPopup(settingsAdapter!!, it) }
        sourceButton?.setOnClickListener { showSettingsPopup(sourceAdapter!!, it) }
        // Each tap steps through FIT → ZOOM → FILL → FIXED_HEIGHT → FIXED_WIDTH. FIXED_WIDTH, and
        // any other mode, falls into the else branch and returns to FIT.
        cropButton.setOnClickListener {
            val currentResizeMode = playerView?.resizeMode
            val nextResizeMode = when (currentResizeMode) {
                AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }

                AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                }

                AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                }

                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                }

                else -> {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
            playerView?.resizeMode = nextResizeMode
        }
        // Rows 0 to 3 swap the popup to the matching sub-adapter, still anchored at the settings
        // button. Row 5 (stable volume) and any other position do nothing here.
        settingsAdapter?.setListener { position ->
            when (position) {
                0 -> subtitleAdapter?.let { showSettingsPopup(it, settingsButton) }
                1 -> audioTrackAdapter?.let { showSettingsPopup(it, settingsButton) }
                2 -> playbackSpeedAdapter?.let { showSettingsPopup(it, settingsButton) }
                3 -> sourceAdapter?.let { showSettingsPopup(it, settingsButton) }
            }
        }
        // After a speed or audio change, the settings subtext is refreshed before the popup
        // closes.
        playbackSpeedAdapter?.setListener {
            refreshTrackSelection(this)
            settingsPopup?.dismiss()
        }
        audioTrackAdapter?.setListener {
            refreshTrackSelection(this)
            settingsPopup?.dismiss()
        }
        // The playlist and source adapters dismiss the popup themselves through onSelected; here
        // they only resync the subtext.
        playlistAdapter?.setListener {
            refreshTrackSelection(this)
        }
        sourceAdapter?.setListener {
            refreshTrackSelection(this)
        }
        // Episodes are grouped by session so the sheet can list them season by season. The
        // fragment is passed as the listener that receives onEpisodeSelected.
        seeAllEpisodesView?.setOnClickListener {
            AllSeasonsBottomSheet.newInstance(
                episodes.groupBy { it.session }, selectedSession, this@MoviePlayerFragment
            ).show(parentFragmentManager, AllSeasonsBottomSheet.TAG)

        }
        // Does nothing when there is no next episode. Otherwise it reloads through loadStreams,
        // which also refreshes the arrow visibility.
        nextEpisodeView?.setOnClickListener {
            val nextEpisode = getNextEpisode(selectedSession!!, episodes)
            if (nextEpisode != null) {
                loadStreams(movieSubject!!, nextEpisode, episodes)
            }
        }
        prevEpisodeView?.setOnClickListener {
            val previousEpisode = getPreviousEpisode(selectedSession!!, episodes)
            if (previousEpisode != null) {
                loadStreams(movieSubject!!, previousEpisode, episodes)
            }
        }

        // HOTSHORT on a phone needs the swipe-to-dismiss gesture, not the TV key handling below.
        if (movieSubject?.subjectType == MovieType.HOTSHORT.value) {
            setupTouchOrKeyControls()
            return
        }

        // On TV the player view must hold focus to get D-pad and media keys.
        if (requireContext().isTelevision()) {
            playerView?.isFocusable = true
            playerView?.isFocusableInTouchMode = true
            playerView?.requestFocus()

            // Each time the controller appears, any pending hide is cancelled and a new one is
            // posted, so the controls hide 5 s after they were last shown.
            playerView?.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) {
                    handler.removeCallbacks(hideControlsRunnable)
                    handler.postDelayed(hideControlsRunnable, 5000)
                }
            })


            // Only key-down events for the media play/pause key or button A toggle playback and
            // are consumed. Every other key returns false, so the player view's default handling
            // still runs.
            playerView?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_BUTTON_A -> {
                            if (player?.isPlaying == true) {
                                player?.pause()
                            } else {
                                player?.play()
                            }
                            true
                        }

                        else -> false
                    }
                } else false
            }

        }

        // For subject types other than HOTSHORT this returns at once, so it has no effect on this
        // path.
        setupTouchOrKeyControls()

    }


    /**
     * Orientation is locked when the dialog starts: portrait for HOTSHORT, landscape for
     * everything else. TV orientation is left alone.
     */
    override fun onStart() {
        super.onStart()
        // Lock the orientation for the player only on non-TV devices
        if (!requireContext().isTelevision()) {
            requireActivity().requestedOrientation = if (movieSubject?.subjectType == MovieType.HOTSHORT.value) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Makes the dialog window cover the whole screen with no dim, pinned to the top-left at
        // offset 0,0, and keeps the screen on while it is shown.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.START or Gravity.TOP)
            attributes = attributes.apply {
                x = 0
                y = 0
            }
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // Lets content draw behind the system bars; paired with hideSystemUi so the bars stay
            // out of the way.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // System UI setup
            hideSystemUi(this)

            // Display cutout for Android P+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API P and later, video may extend into the display cutout along the short
                // edges, and the window may lay out beyond the screen limits.
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }
    }


    /**
     * Saves the position and releases the player whenever the fragment stops. releasePlayer also
     * dismisses the dialog, so leaving the app closes the player instead of pausing it.
     */
    override fun onStop() {
        super.onStop()
        if (player != null) {
            requireContext().savePosition(player!!.currentPosition, movieSubject!!, selectedSession)
            releasePlayer()
        }
    }


    /**
     * Installs an insets listener that returns the insets unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }
    }

    /**
     * Worked example: the list measures 600×900, the player view is 1920×1080, the padding is 24
     * and the display is 1080 tall. Width is min(600, 1920-48) = 600. Height is min(900,
     * min(1080-48, 648)) = 648. The popup is then shifted 600 px left and 48+648 px up from the
     * anchor.
     */
    private fun showSettingsPopup(adapter_: RecyclerView.Adapter<*>, anchor: View) {
        // The adapter is swapped before the popup is dismissed and remeasured, so the measurement
        // reflects the new list.
        settingsList!!.adapter = adapter_
        settingsPopup?.dismiss()

        val contentView = settingsPopup!!.contentView
        val paddingPx = resources.getDimensionPixelSize(R.dimen.exo_settings_offset)

        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Caps the popup at 60% of the display height, whatever the list length.
        val maxHeight = (displayMetrics.heightPixels * 0.6).toInt()

        // Measuring with UNSPECIFIED gives the list's natural size, which the clamps below then
        // reduce.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )

        val desiredWidth = contentView.measuredWidth
        val availableWidth = playerView?.measuredWidth ?: 0
        val finalWidth = min(desiredWidth, availableWidth - 2 * paddingPx)

        val desiredHeight = contentView.measuredHeight
        val finalHeight = min(
            desiredHeight, min((playerView?.measuredHeight ?: 0) - 2 * paddingPx, maxHeight)
        )

        settingsPopup?.width = finalWidth
        settingsPopup?.height = finalHeight

        // Negative offsets place the popup to the left of the anchor and above it, rather than in
        // the default position below it.
        val xOffset = -finalWidth
        val yOffset = -(anchor.height + finalHeight)
        settingsPopup?.showAsDropDown(anchor, xOffset, yOffset)
    }

    /**
     * Tears down playback in this order: pending hide callbacks are cancelled, playback stops, the
     * player is released and cleared from the view, then the ad overlay views are removed.
     */
    private fun releasePlayer() {
        SystemUtils.reset()
        handler.removeCallbacks(hideControlsRunnable)
        player?.playWhenReady = false
        player?.release()
        player = null
        playerView?.player = null
        playerView?.adViewGroup?.removeAllViews()

        // Restore portrait orientation when exiting the movie player only for non-TV devices
        if (context != null && !requireContext().isTelevision()) {
            // Restores portrait orientation on phones only. The context check guards the case
            // where the fragment is already detached.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Allows state loss because this runs from onStop, after the host may have saved its
        // state.
        dismissAllowingStateLoss()
    }


    /**
     * Returns an empty list for any track type other than 2 and 3. For those two it walks the
     * current track groups of that type and records each track's selected state and index.
     */
    private fun buildTrackList(trackType: @C.TrackType Int): ArrayList<MovieTrackInformation> {
        val trackList = ArrayList<MovieTrackInformation>()
        val currentTracks = when (trackType) {
            2 -> player?.currentTracks
            3 -> player?.currentTracks
            else -> return trackList
        }

        val trackNameFormatter = DefaultTrackNameProvider(resources)

        currentTracks!!.groups.forEach { group ->
            if (group.type == trackType) {
                repeat(group.length) { index ->
                    val format = group.getTrackFormat(index)
                    val language = trackNameFormatter.getTrackName(format)
                    val isSelected = group.isTrackSelected(index)

                    // For type 2, the label comes from the height bucket. For example, 1080 takes
                    // the second label, 540 falls into the 480 bucket, 300 becomes "300p", and 0
                    // uses the track name provider.
                    if (trackType == 2) {
                        // Map the video height to a quality label
                        val height = format.height
                        val videoQuality = when {
                            height >= 2160 -> EncodedStrings.decode(8964386515938849156L)
                            height >= 1080 -> EncodedStrings.decode(8964386503053947268L)
                            height >= 720 -> EncodedStrings.decode(8964386477284143492L)
                            height >= 480 -> EncodedStrings.decode(8964386455809307012L)
                            height >= 360 -> EncodedStrings.decode(8964386434334470532L)
                            height > 0 -> "${height}p"
                            else -> trackNameFormatter.getTrackName(format) // Unknown height: use the formatted name
                        }

                        trackList.add(MovieTrackInformation(group, isSelected, index, videoQuality, trackType))
                    } else {
                        trackList.add(MovieTrackInformation(group, isSelected, index, language, trackType))
                    }
                }
            }
        }

        return trackList
    }


    /**
     * Loads streams for the given movie, session, and episodes.
     */
    private fun loadStreams(
        movieSubject: MovieSubject, session: SelectedMovieSession?, episodes: List<MovieSessionData>?
    ) {
        // On phones, the home activity's session confirmation runs before loading.
        if (!requireContext().isTelevision()) {
            (requireActivity() as? HomeActivity)?.getSession()?.onConfirm()
        }
        // Pauses the current stream while new links load. If no links are found, it stays paused
        // on the old source.
        player?.playWhenReady = false

        val movieList = ArrayList<MovieFiles>()
        val subtitleList = ArrayList<SubtitleFile>()

        // Runs on the fragment's lifecycle scope, so the load is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            spinnerLayout.visibility = View.VISIBLE
            // The links of the episode from the active source, each through its extractor.
            val subtitles = ArrayList<SubtitleFile>()
            // Subtitles and movie links arrive through separate callbacks and are collected into
            // local lists. Fragment state is not touched until the load has finished.
            loadMovieLinks(requireContext(), movieSubject, session, { subtitles.add(it.toSubtitleFile()) }, { movieList.add(it) }, {})
            // Shared state is swapped only when at least one link was found, so a failed lookup
            // leaves the current episode and title intact.
            if (movieList.isNotEmpty()) {
                subtitleList.addAll(
                    subtitles.distinctBy { it.url }
                )
                this@MoviePlayerFragment.movieFiles = movieList
                this@MoviePlayerFragment.subtitleFiles = subtitleList
                this@MoviePlayerFragment.movieSubject = movieSubject
                this@MoviePlayerFragment.selectedSession = session
                // Publishes the new first source before preparePlayback reads it back from the
                // view model.
                viewModel.detail.value = movieFiles[0]
                preparePlayback()
                player?.prepare()
                player?.playWhenReady = true
                // Each episode resumes from its own saved position, looked up by the new subject
                // and session.
                player?.seekTo(requireContext().getSavedPosition(movieSubject, session))

                // Update UI with new subject info
                if (!requireContext().isTelevision() || movieSubject.subjectType != MovieType.HOTSHORT.value) {
                    // Updates the title on the same rule as onResume. Arrow visibility is
                    // recomputed for every type except HOTSHORT, which requires session to be
                    // non-null.
                    titleView.text =
                        if (movieSubject.subjectType == 1) movieSubject.title
                        else "${movieSubject.title}${EncodedStrings.decode(8964390385704382852L)}${session?.session}${EncodedStrings.decode(8964390338459742596L)}${session?.episodes}"
                    if (movieSubject.subjectType != MovieType.HOTSHORT.value) updateNavigationVisibility()
                }
            }
            // The spinner is hidden whether or not links were found.
            spinnerLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the complete media source for the current detail. It picks a user agent, creates a
     * data source with the source headers, infers the stream type, then merges in the matching
     * subtitle tracks.
     */
    private fun preparePlayback() {
        val sourceInfo: MovieFiles? = viewModel.detailFlow.value as MovieFiles?

        // Browser-like user agent built from the device's Android version
        fun defaultUserAgent(): String {
            // Used when Build.VERSION.RELEASE is blank or cannot be read.
            var androidVersion = "13"
            try {
                val release = Build.VERSION.RELEASE
                if (release != null && !release.isBlank()) {
                    androidVersion = release
                }
            } catch (e: Exception) {
                // keep the fallback version
            }
            return "Mozilla/5.0 (Linux; Android $androidVersion; 1addd763c3be83ae) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.86 Mobile Safari/537.36"
        }

        // A configured value is used as the user agent as it stands. When it is blank, or matches
        // or starts with certain fixed markers, the browser-style default is used instead. A
        // further marker reads a system property and falls back to the default when that property
        // is null.
        var userAgent = EncodedStrings.decode(8964390218200658308L)
        if (userAgent.isBlank() || userAgent == EncodedStrings.decode(8964388568933216644L) ||
            userAgent.startsWith(EncodedStrings.decode(8964388547458380164L))
        ) {
            userAgent = defaultUserAgent()
        } else if (userAgent == EncodedStrings.decode(8964388517393609092L)) {
            userAgent = System.getProperty(EncodedStrings.decode(8964388495918772612L)) ?: defaultUserAgent()
        }

        val url = sourceInfo?.url
        val headers = sourceInfo?.http_headers
        val subjectId = sourceInfo?.streamId
        val subs = sourceInfo?.subs
        val tag = EncodedStrings.decode(8964390196725821828L)
        // Logs only the first 50 characters of the URL and the header names, not the header
        // values.
        Log.e(tag, EncodedStrings.decode(8964390110826475908L) + url?.take(50))
        Log.e(tag, EncodedStrings.decode(8964390003452293508L) + headers?.keys)
        // Set up the data source factory with the user agent and request headers
        val dataSourceFactory = requireContext().createConfiguredClient(userAgent, headers)

        // Used by the DASH and SmoothStreaming factories to wrap the configured data source.
        val contextOne: Context = requireContext()
        // Tests on the query, host, path suffix and full string can force HLS even when the URL
        // has no recognisable extension. Anything else is classified by Util.inferContentType.
        val streamUri = Uri.parse(url)
        val contentType = when {
            streamUri.query?.contains(EncodedStrings.decode(8964389299077656964L)) == true -> C.CONTENT_TYPE_HLS
            streamUri.host?.contains(EncodedStrings.decode(8964389247538049412L)) == true -> C.CONTENT_TYPE_HLS
            streamUri.path?.endsWith(EncodedStrings.decode(8964389204588376452L), ignoreCase = true) == true -> C.CONTENT_TYPE_HLS
            streamUri.toString().contains(EncodedStrings.decode(8964389118689030532L)) -> C.CONTENT_TYPE_HLS
            else -> Util.inferContentType(streamUri)
        }
        val mediaItem = MediaItem.fromUri(streamUri)
        // Each stream type gets its own media source factory, all fed by the same configured data
        // source. Any type other than DASH, SS, HLS or OTHER throws.
        val mediaSource = when (contentType) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(dataSourceFactory),
                DefaultDataSource.Factory(contextOne, dataSourceFactory)
            ).createMediaSource(mediaItem)

            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(dataSourceFactory),
                DefaultDataSource.Factory(contextOne, dataSourceFactory)
            ).createMediaSource(mediaItem)

            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

            // OTHER covers plain files, which are demuxed by the default extractors.
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(
                dataSourceFactory, DefaultExtractorsFactory()
            ).createMediaSource(mediaItem)

            else -> throw IllegalStateException(EncodedStrings.decode(8964388650537595268L) + contentType)
        }

        // Filter subtitles for the selected stream
        val relevantSubs =
            subtitleFiles.filter { it.streamId == subjectId || it.streamId.isNullOrEmpty() }
        // Subtitles are kept when their streamId matches the stream's or is empty, so unbound
        // subtitles go with every source.
        val subtitleSources = relevantSubs.map { sub ->
            val mimeType =
                when {
                    // The MIME type is chosen from the URL suffix, case-insensitively, with a
                    // fixed fallback for any other suffix.
                    sub.url.endsWith(EncodedStrings.decode(8964389771524059524L), ignoreCase = true) ->
                        EncodedStrings.decode(8964389750049223044L)

                    sub.url.endsWith(EncodedStrings.decode(8964389659854909828L), ignoreCase = true) ->
                        EncodedStrings.decode(8964389638380073348L)

                    sub.url.endsWith(EncodedStrings.decode(8964389599725367684L), ignoreCase = true) ->
                        EncodedStrings.decode(8964389573955563908L)

                    else -> EncodedStrings.decode(8964389483761250692L)
                }

            val subtitleConfiguration =
                MediaItem.SubtitleConfiguration
                    .Builder(Uri.parse(sub.url))
                    .setMimeType(mimeType)
                    .setLabel(sub.lan.toString())
                    .setLanguage(sub.lan)
                    .setLabel(sub.lang)
                    .build()
            // Each subtitle becomes its own single-sample source of unknown duration, loaded
            // through the same data source as the video.
            SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitleConfiguration, C.TIME_UNSET)
        }
        // Merge the stream with its side-loaded subtitles
        val mergedSource = MergingMediaSource(
            mediaSource, *subtitleSources.toTypedArray()
        )
        // Replaces any earlier source. The caller must call prepare afterwards.
        player?.setMediaSource(mergedSource)
    }

    /**
     * Applies only to MovieType.HOTSHORT: swipe-to-dismiss on phones and D-pad centre play/pause
     * on TV.
     */
    private fun setupTouchOrKeyControls() {
        if (movieSubject?.subjectType != MovieType.HOTSHORT.value) return

        if (!requireContext().isTelevision()) {
            // A drag must exceed 28% of the screen height to dismiss, which is 560 px on a 2000 px
            // tall screen.
            val swipeThreshold = resources.displayMetrics.heightPixels * 0.28f
            var startY = 0f
            var dragging = false

            // Swipe the player down to dismiss it
            playerView?.setOnTouchListener { v, event ->
                when (event.action) {
                    // Consumes the down event so the following move and up events come to this
                    // listener.
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                        dragging = false
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Upward movement is clamped to 0, so the player can only be dragged down.
                        val delta = (event.rawY - startY).coerceAtLeast(0f)
                        if (delta > 0f) {
                            dragging = true
                        }
                        // The view follows the finger directly. The resting position is restored
                        // by slideInPlayer on release.
                        v.translationY = delta
                        true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Past the threshold, the view slides fully off screen before the dialog
                        // is dismissed. Otherwise it springs back.
                        if (dragging && v.translationY >= swipeThreshold) {
                            animateSlideOut(1) { dismiss() }
                        } else {
                            slideInPlayer()
                            // A tap with no drag is forwarded as a click, so the player view's own
                            // click handling still toggles the controller.
                            if (!dragging && event.action == MotionEvent.ACTION_UP) {
                                v.performClick()
                            }
                        }
                        dragging = false
                        true
                    }

                    else -> false
                }
            }
        } else {
            // TV mode - use key listeners
            playerContainer?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // D-pad centre on the container toggles playback. Every other key falls
                    // through.
                    if (player?.isPlaying == true) {
                        player?.pause()
                    } else {
                        player?.play()
                    }
                    true
                } else false
            }
            // Clears any dialog-level key listener, so keys reach the focused container.
            dialog?.setOnKeyListener(null)
            // The container needs focus for the key listener above to receive events.
            playerContainer?.requestFocus()
        }
    }

}
