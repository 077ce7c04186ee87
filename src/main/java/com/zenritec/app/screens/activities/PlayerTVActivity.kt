/*
 * Runs the live TV screen around one ExoPlayer at a time. onCreate binds views and click handlers,
 * takes the channel from the view model or the saved preferences, and closes the screen if there
 * is none. Every channel change goes through the view model's currentChannel and then
 * releasePlayer and initializePlayer, so the player, its DRM session and its listener are rebuilt,
 * never reused. switchChannel and switchMediaContent cancel the previous switchJob, and
 * lastRequestedChannelId drops a late answer for a channel no longer wanted. The first rendered
 * frame clears the loading state and schedules the ABR watchdog, and releasePlayer stops it.
 */
package com.zenritec.app.screens.activities

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.common.LiveTVRepository
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.ui.ActivityUiTask
import com.zenritec.app.ui.ChannelCipher
import com.zenritec.app.ui.DialogCallbacks
import com.zenritec.app.ui.DrmSchemeUuids
import com.zenritec.app.ui.DynamicDrmCallback
import com.zenritec.app.ui.EpgRepository
import com.zenritec.app.ui.MovieCatalogViewModel
import com.zenritec.app.ui.PlaybackBufferFactory
import com.zenritec.app.ui.PlayerClickListener
import com.zenritec.app.ui.PlayerTickTask
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The live TV player: plays the channel last chosen (kept as JSON under "channel_prefs"/"channel_data"),
 * its link decrypted by ChannelCipher, with ExoPlayer (HLS, DASH or progressive; DRM through
 * DynamicDrmCallback when the channel names a scheme). Next/previous ask the server for the neighbouring
 * channel; the channel list panel (LiveTvChannelListFragment) switches to any channel. While it loads, a
 * progress bar follows the buffer; the ABR watchdog caps the video height when buffering repeats.
 */
@OptIn(UnstableApi::class)
class PlayerTVActivity : AppCompatActivity() {

    val TAG = "PlayerTVActivity"

    /**
     * Null between releasePlayer and the next initializePlayer; every reader here checks for that.
     */
    var player: ExoPlayer? = null
    var playerView: PlayerView? = null

    /**
     * Lazy so the view model is fetched only once the activity exists. Its currentChannel is read
     * by initializePlayer, refreshChannelInfo, the DRM callback and the error retry.
     */
    val channelViewModel: MovieCatalogViewModel by lazy { ViewModelProvider(this)[MovieCatalogViewModel::class.java] }

    // Loading progress
    var loadingContainer: View? = null
    var loadingProgress: ProgressBar? = null
    var loadingPercent: TextView? = null
    var spinner: View? = null
    /**
     * isLoading, loadProgress and loadStartTime are reset together by showLoadingDialog;
     * clearPendingCallbacks clears only isLoading.
     */
    var isLoading = false
    var loadProgress = 0f
    var loadStartTime = 0L
    var fadeAnimator: ValueAnimator? = null
    var showLoadingRunnable: Runnable? = null
    var timeoutRunnable: Runnable? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on mainHandler: showLoadingDialog posts it, and clearPendingCallbacks removes it.
     */
    private val progressTicker = PlayerTickTask(this, 1)

    /** The buffer the loading progress measures against. */
    class BufferConfig(val targetBufferMs: Int)

    var bufferConfig: BufferConfig? = BufferConfig(2_500)

    // Retries and the ABR watchdog
    var retryCount = 0
    /**
     * Errors are retried while retryCount is below this, so a fourth error before the stream
     * becomes ready shows the message instead.
     */
    val maxRetries = 3
    var playbackStarted = false
    /**
     * Set false by initializePlayer and true by the first rendered frame; while it is true, each
     * buffering state adds its time to pendingChannels.
     */
    var isReleasing = false
    var pendingRetry = false
    /**
     * Times, from SystemClock.elapsedRealtime in milliseconds, of buffering after playback
     * started, oldest first.
     */
    val pendingChannels = ArrayDeque<Long>()
    val stallTimeoutMs = 30_000L
    val maxAttempts = 3
    /**
     * Int.MAX_VALUE means there is no height cap (Auto); any other value is the capped height in
     * pixels, shown with a p suffix.
     */
    var lastTrackIndex = Int.MAX_VALUE
    val watchdogHandler = Handler(Looper.getMainLooper())
    var watchdogRunning = false
    val watchdogIntervalMs = 5_000L
    /**
     * The first rendered frame schedules abrRunnable on this handler; releasePlayer clears
     * watchdogRunning and removes the task.
     */
    val abrWatchdog: Handler get() = watchdogHandler
    val abrRunnable: Runnable = PlayerTickTask(this, 0)
    /**
     * The first frame delays the watchdog's first run by this value, so it runs 5,000 ms after the
     * picture appears.
     */
    val overlayShowMs: Long get() = watchdogIntervalMs

    // Controls
    var cropSizeButton: View? = null
    var settingButton: View? = null
    var fullscreenButton: ImageView? = null
    var channelButton: View? = null
    var videoResolutionView: TextView? = null
    private var channelNameView: TextView? = null
    private var programView: TextView? = null
    private var epgBar: View? = null
    var overlayVisible = true
    var overlayShown = false
    var pendingPlayerReset = false
    val priorities = listOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
    /**
     * The resize-mode rows; their click handler writes the chosen mode back through this field.
     */
    var qualityController: ResizeModeAdapter? = null
    var settingsAdapter: SettingsAdapter? = null
    /**
     * Only one popup is kept; showPopup and onDestroy dismiss the previous one.
     */
    private var popup: PopupWindow? = null
    /**
     * The channel-switch coroutine in progress; a new switch cancels it first.
     */
    private var switchJob: Job? = null
    /**
     * The channel id asked for most recently; observeChannelResponse drops an answer for any other
     * id.
     */
    private var lastRequestedChannelId: String? = null

    /** The loading dialog of a channel switch. */
    val progressDialog: Lazy<DialogCallbacks?> = lazy {
        object : DialogCallbacks {
            override fun onConfirm() = showLoadingDialog()
            override fun dismiss() = clearPendingCallbacks()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_tv)
        playerView = findViewById(R.id.playerView)
        spinner = findViewById(R.id.spinner)
        loadingContainer = findViewById(R.id.loadingContainer)
        loadingProgress = findViewById(R.id.loadingProgress)
        loadingPercent = findViewById(R.id.loadingPercent)
        cropSizeButton = findViewById(R.id.cropSizeButton)
        settingButton = findViewById(R.id.settingButton)
        fullscreenButton = findViewById(R.id.fullscreenButton)
        channelButton = findViewById(R.id.channelButton)
        videoResolutionView = findViewById(R.id.videoResolution)
        channelNameView = findViewById(R.id.channelNameText)
        programView = findViewById(R.id.programTitle)
        epgBar = findViewById(R.id.epgBar)
        qualityController = ResizeModeAdapter(this)
        settingsAdapter = SettingsAdapter(this)

        cropSizeButton?.setOnClickListener(PlayerClickListener(this, 0))
        channelButton?.setOnClickListener(PlayerClickListener(this, 1))
        findViewById<View>(R.id.nextButton).setOnClickListener(PlayerClickListener(this, 2))
        findViewById<View>(R.id.prevButton).setOnClickListener(PlayerClickListener(this, 3))
        findViewById<View>(R.id.backButton).setOnClickListener(PlayerClickListener(this, 4))
        fullscreenButton?.setOnClickListener(PlayerClickListener(this, 5))
        settingButton?.setOnClickListener(PlayerClickListener(this, 6))

        // A channel already in the view model, which survives a configuration change, wins over
        // the saved one; with neither, the screen closes before any player is built.
        val channel = channelViewModel.currentChannel.value ?: lastChannel(this)
        if (channel == null) {
            finish()
            return
        }
        // Written back because initializePlayer and refreshChannelInfo read the channel only from
        // the view model.
        channelViewModel.currentChannel.value = channel
        showLoadingDialog()
        initializePlayer()
        refreshChannelInfo()
    }

    override fun onDestroy() {
        // Loading callbacks are removed first, so no posted loading task runs after the activity
        // is gone.
        clearPendingCallbacks()
        releasePlayer()
        popup?.dismiss()
        super.onDestroy()
    }

    /** Builds the player for the current channel and starts it. */
    fun initializePlayer() {
        // With no channel, nothing is built and player keeps its previous value.
        val channel = channelViewModel.currentChannel.value ?: return
        // The load control from PlaybackBufferFactory sets how much is buffered before and during
        // playback.
        val exo = ExoPlayer.Builder(this)
            .setLoadControl(PlaybackBufferFactory.createLoadControl())
            .build()
        // PlayerEventListener2 is this player's listener in the app; it stays out of the build while its
        // fallback stream's client set-up (ConfigSelector) does not compile, and PlaybackListener does its work.
        exo.addListener(PlaybackListener())
        player = exo
        playerView?.player = exo
        // Both flags are reset for each new player, so its first frame starts the watchdog again
        // and buffering before that frame is not timed.
        playbackStarted = false
        isReleasing = false
        // The source must be set before prepare; playWhenReady then starts playback as soon as
        // enough is buffered.
        exo.setMediaSource(buildMediaSource(channel))
        exo.prepare()
        exo.playWhenReady = true
    }

    fun buildMediaSource(channel: ChannelByCategory): MediaSource {
        // A null link becomes an empty string rather than failing here.
        val link = channel.link.orEmpty()
        // Redirects between http and https are followed, and the channel's headers go on every
        // request this factory makes.
        val http = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(channel.http_headers ?: emptyMap())
        // A blank user agent is ignored, which leaves the factory's default.
        channel.user_agent?.takeIf { it.isNotBlank() }?.let { http.setUserAgent(it) }
        val item = MediaItem.Builder().setUri(link)
        // An explicit channel_extension wins; otherwise the extension comes from the link without
        // its query, so a link ending in index.M3U8?token=1 gives m3u8. A link with no dot gives
        // an empty string.
        val extension = (channel.channel_extension ?: link.substringBefore('?').substringAfterLast('.', "")).lowercase()
        // Only HLS and DASH are named; any other extension leaves the MIME type unset, and
        // DefaultMediaSourceFactory infers the type from the URI, which covers progressive
        // streams.
        when (extension) {
            "m3u8" -> item.setMimeType(MimeTypes.APPLICATION_M3U8)
            "mpd" -> item.setMimeType(MimeTypes.APPLICATION_MPD)
        }
        // DefaultDataSource wraps the HTTP factory, so non-network URIs also load while network
        // requests keep the configured headers and user agent.
        val factory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this, http))
        val drm = drmSessionManager(channel, http)
        // The provider ignores the media item and always returns this one manager.
        if (drm != null) factory.setDrmSessionManagerProvider { drm }
        return factory.createMediaSource(item.build())
    }

    /** The DRM of a channel that names a scheme, its licence URL (decrypted when it is) from drm_key. */
    private fun drmSessionManager(channel: ChannelByCategory, http: DefaultHttpDataSource.Factory): DrmSessionManager? {
        // A missing or blank scheme means no DRM, as does a scheme not in DrmSchemeUuids; the
        // lookup uses the lowercased name.
        val scheme = channel.drm_scheme?.lowercase()?.takeIf { it.isNotBlank() } ?: return null
        val uuid = DrmSchemeUuids.schemeUuids[scheme] as UUID? ?: return null
        // When ChannelCipher.decrypt returns null, drm_key is used unchanged as the licence URL.
        val licenseUrl = ChannelCipher.decrypt(channel.drm_key) ?: channel.drm_key
        // The last argument is a lambda, so the callback can read the channel id when it asks, not
        // when it is built.
        val callback = DynamicDrmCallback(http, licenseUrl, channel.drm_headers, { channelViewModel.currentChannel.value?.id })
        // FrameworkMediaDrm.DEFAULT_PROVIDER opens the platform MediaDrm for the scheme's UUID.
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid, androidx.media3.exoplayer.drm.FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(callback)
    }

    fun releasePlayer() {
        // This is the only place that sets watchdogRunning to false, and it does so before the
        // player goes.
        watchdogRunning = false
        watchdogHandler.removeCallbacks(abrRunnable)
        player?.release()
        player = null
        // Detaching the view keeps it from holding on to the released player.
        playerView?.player = null
    }

    fun resetPlayer() {
        releasePlayer()
        initializePlayer()
    }

    /** Shows the channel's name and, from the programme guide, what it is showing now. */
    fun refreshChannelInfo() {
        val channel = channelViewModel.currentChannel.value ?: return
        channelNameView?.text = channel.name
        // The guide is looked up by channel name, not id; when there is no current programme, the
        // title is empty.
        programView?.text = EpgRepository.getCurrentProgram(channel.name)?.title.orEmpty()
        // Each refresh shows the bar again, undoing hideEpgBar.
        epgBar?.visibility = View.VISIBLE
    }

    fun hideEpgBar() {
        epgBar?.visibility = View.GONE
    }

    fun showSpinner() {
        spinner?.visibility = View.VISIBLE
    }

    fun hideSpinner() {
        spinner?.visibility = View.GONE
    }

    /** Shows the loading bar, which follows the buffer until the first frame. */
    fun showLoadingDialog() {
        // The bar restarts from 0% with a new start time on every call, including each retry and
        // switch.
        isLoading = true
        loadProgress = 0f
        loadStartTime = SystemClock.elapsedRealtime()
        loadingContainer?.visibility = View.VISIBLE
        loadingProgress?.visibility = View.VISIBLE
        loadingPercent?.visibility = View.VISIBLE
        updateLoadingProgress(0)
        // Removing before posting keeps a single ticker queued, however often this runs.
        mainHandler.removeCallbacks(progressTicker)
        mainHandler.post(progressTicker)
    }

    fun updateLoadingProgress(progress: Int) {
        loadingProgress?.progress = progress
        loadingPercent?.text = "$progress%"
    }

    fun clearPendingCallbacks() {
        // Each runnable is removed and its field nulled, so a second call finds nothing to remove.
        showLoadingRunnable?.let { mainHandler.removeCallbacks(it) }
        showLoadingRunnable = null
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
        mainHandler.removeCallbacks(progressTicker)
        fadeAnimator?.cancel()
        isLoading = false
        // Only the container is hidden; the bar and the percent keep the VISIBLE state set by
        // showLoadingDialog.
        loadingContainer?.visibility = View.GONE
    }

    /** Next ("next") or previous ("prev") channel, as the server orders them. */
    fun switchChannel(action: String) {
        // A neighbour needs a current channel; with none, nothing happens and no loading bar
        // appears.
        val current = channelViewModel.currentChannel.value ?: return
        // Two quick next presses before the first answer both start from the same current channel,
        // so the second cancels the first and the screen moves one channel, not two.
        switchJob?.cancel()
        showLoadingDialog()
        switchJob = lifecycleScope.launch {
            val repository = LiveTVRepository.getInstance()
            // A failed lookup reaches play as a failed Result, which shows a toast instead of
            // switching.
            play(repository.openChannel(this@PlayerTVActivity, repository.nextPrevChannel(current.id, action)))
        }
    }

    /** Plays a channel chosen in the channel list panel. */
    fun switchMediaContent(channel: ChannelByCategory, position: Int, channels: List<ChannelByCategory>) {
        switchJob?.cancel()
        showLoadingDialog()
        // The panel's channel object is not played as it is; only its id is used, and
        // observeChannelResponse fetches it again.
        switchJob = lifecycleScope.launch { observeChannelResponse(channel.id) }
    }

    /** Asks the server for a channel again (its link may have changed) and plays it. */
    suspend fun observeChannelResponse(channelId: String) {
        // Set before the request, so a call for another channel made while this one waits makes
        // this answer stale.
        lastRequestedChannelId = channelId
        val repository = LiveTVRepository.getInstance()
        val result = repository.openChannel(this, repository.getChannelDetail(channelId))
        // For example, asking for A and then B before A answers leaves B here, so A's answer is
        // dropped and only B plays.
        if (lastRequestedChannelId != channelId) return
        play(result)
    }

    private fun play(result: Result<ChannelByCategory>) {
        // On failure the loading bar is cleared and the error message is shown, and the current
        // player keeps playing.
        val channel = result.getOrElse {
            clearPendingCallbacks()
            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
            return
        }
        // Updated first, because initializePlayer and refreshChannelInfo read the channel from the
        // view model.
        channelViewModel.currentChannel.value = channel
        releasePlayer()
        initializePlayer()
        refreshChannelInfo()
    }

    /**
     * True only while a switch coroutine is still running; error retries run outside switchJob and
     * are not counted.
     */
    fun hasActiveBranches(): Boolean = switchJob?.isActive == true

    fun getLastRequestedVariantId(): String? = lastRequestedChannelId

    /** The distinct heights of the stream's video tracks, highest first (the ABR watchdog's ladder). */
    fun getVideoBitrateOptions(): List<Int> {
        // Empty when there is no player or no tracks yet.
        val tracks = player?.currentTracks ?: return emptyList()
        // Tracks of height 1080, 720 and 720, plus one with no height, give [1080, 720].
        return tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
            .filter { it > 0 }.distinct().sortedDescending()
    }

    /** Caps the video height the player may choose. */
    fun limitVideoHeight(height: Int) {
        val p = player ?: return
        // Only the height is capped, since the width stays at Int.MAX_VALUE; passing Int.MAX_VALUE
        // as the height lifts the cap.
        p.trackSelectionParameters = p.trackSelectionParameters.buildUpon().setMaxVideoSize(Int.MAX_VALUE, height).build()
    }

    /** The settings rows show what the player uses now. */
    fun refreshSettingsSelection() {
        val p = player ?: return
        // Only row 0 (Speed) and row 2 (Max height) are updated here; Quality and Bitrate keep
        // their text.
        settingsAdapter?.setItemValue(0, "${p.playbackParameters.speed}x")
        // A lastTrackIndex of 720 shows 720p.
        settingsAdapter?.setItemValue(2, if (lastTrackIndex == Int.MAX_VALUE) "Auto" else "${lastTrackIndex}p")
    }

    fun showPopup(adapter: RecyclerView.Adapter<*>?, anchor: View?) {
        if (adapter == null || anchor == null) return
        // Only one popup is open at a time; the new one is focusable, so it takes key input while
        // shown.
        popup?.dismiss()
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PlayerTVActivity)
            this.adapter = adapter
            // Alpha 0xE6 is 230 of 255, so the list is black at about 90% opacity.
            setBackgroundColor(0xE6000000.toInt())
        }
        popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAsDropDown(anchor)
        }
    }

    /** Spinner and loading bar, the first frame, and retries of a failed stream (as PlayerEventListener2). */
    inner class PlaybackListener : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // IDLE, the only state left for else, also shows the spinner; ENDED only hides it.
            when (state) {
                Player.STATE_BUFFERING -> {
                    // Only buffering after the first frame is timed, because isReleasing is false
                    // until then.
                    if (isReleasing) pendingChannels.addLast(SystemClock.elapsedRealtime())
                    showSpinner()
                }
                Player.STATE_READY -> {
                    // Reaching READY ends a run of failures, so a later error gets all three
                    // retries again.
                    retryCount = 0
                    hideSpinner()
                }
                Player.STATE_ENDED -> hideSpinner()
                else -> showSpinner()
            }
        }

        override fun onRenderedFirstFrame() {
            retryCount = 0
            // The first picture ends the loading bar and its pending timers.
            clearPendingCallbacks()
            isReleasing = true
            // The watchdog starts once per player: only initializePlayer resets playbackStarted,
            // so a later first-frame event does not restart it.
            if (!playbackStarted) {
                playbackStarted = true
                watchdogRunning = true
                // Removing before posting keeps a single watchdog task queued.
                abrWatchdog.removeCallbacks(abrRunnable)
                abrWatchdog.postDelayed(abrRunnable, overlayShowMs)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            runOnUiThread(ActivityUiTask(0, this@PlayerTVActivity, videoSize))
        }

        override fun onPlayerError(error: PlaybackException) {
            val channelId = channelViewModel.currentChannel.value?.id
            // Retried unless the device lacks the DRM scheme, the limit is reached or there is no
            // channel id; a retry fetches the channel again rather than replaying the old link.
            if (error.errorCode != PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED && retryCount < maxRetries && !channelId.isNullOrEmpty()) {
                retryCount += 1
                showLoadingDialog()
                showSpinner()
                // This launch is not kept in switchJob, so a later switch does not cancel it, but
                // lastRequestedChannelId still drops its answer if another channel was asked for
                // meanwhile.
                lifecycleScope.launch { observeChannelResponse(channelId) }
                return
            }
            Toast.makeText(this@PlayerTVActivity, "Gagal memutar siaran (${error.errorCode}): ${error.message ?: "Unknown error"}", Toast.LENGTH_LONG).show()
            clearPendingCallbacks()
            hideSpinner()
        }
    }

    /**
     * Releasing before finish stops playback at once; the releasePlayer in onDestroy then finds no
     * player.
     */
    fun onExitRequested() {
        releasePlayer()
        finish()
    }

    /** A list of text rows for the popups; a click on a row is handed on with its position. */
    open class TextRowsAdapter(val rows: MutableList<Pair<String, String>>, val onClick: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = rows[position].first
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = rows[position].second
            // The position is read at click time, so it reflects any moves since binding; it is
            // NO_POSITION (-1) for a row being removed.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    /** The player settings: speed, quality (video height cap), audio, bitrate. */
    class SettingsAdapter(activity: PlayerTVActivity) : TextRowsAdapter(
        mutableListOf("Speed" to "1.0x", "Quality" to "Auto", "Max height" to "Auto", "Bitrate" to "Auto"),
        { position ->
            if (position == 1 || position == 2) {
                // Each click moves the height cap one rung down the ladder, then back to Auto.
                val ladder = activity.getVideoBitrateOptions()
                // With a ladder of 1080, 720 and 480 and no cap, clicks give 1080, 720, 480 and
                // then Int.MAX_VALUE (Auto). Clicks on rows 0 and 3 do nothing.
                val next = ladder.filter { it < activity.lastTrackIndex }.maxOrNull() ?: Int.MAX_VALUE
                activity.lastTrackIndex = next
                activity.limitVideoHeight(next)
                // refreshSettingsSelection updates only the Speed and Max height rows, so the
                // Quality row keeps its text.
                activity.refreshSettingsSelection()
            }
        }
    ) {
        fun setItemValue(position: Int, value: String) {
            // Positions outside the rows are ignored rather than throwing.
            if (position !in rows.indices) return
            // Pairs are immutable, so the row is replaced with its label and the new value, and
            // only that row is rebound.
            rows[position] = rows[position].first to value
            notifyItemChanged(position)
        }
    }

    /** The resize modes of the video (fit, fill, zoom); mode is the one in use. */
    class ResizeModeAdapter(activity: PlayerTVActivity) : TextRowsAdapter(
        mutableListOf("Fit" to "", "Fill" to "", "Zoom" to ""),
        { position ->
            activity.qualityController?.mode = position + 1
            /**
             * Rows 0, 1 and 2 map to AspectRatioFrameLayout modes 0, 3 and 4 (fit, fill, zoom),
             * and mode stores the row plus one. coerceIn turns a -1 position into fit.
             */
            activity.playerView?.setResizeMode(listOf(0, 3, 4)[position.coerceIn(0, 2)])
        }
    ) {
        // Starts at 1, the value a click on Fit stores.
        var mode = 1
    }

    companion object {
        const val INITIAL_INDEX = 0

        /** The channel switch the channel panel asked for last (null when none). */
        @Volatile
        var pendingVariant: String? = null

        /**
         * The field is volatile, so any thread reading pendingVariant sees the new hint at once;
         * null clears it.
         */
        fun resetBranchState(hint: String?) {
            pendingVariant = hint
        }

        /** The last channel played, as remembered in "channel_prefs". */
        fun lastChannel(context: Context): ChannelByCategory? =
            context.getSharedPreferences("channel_prefs", Context.MODE_PRIVATE).getString("channel_data", null)
                ?.let { Gson().fromJson(it, ChannelByCategory::class.java) }
    }
}
