/*
 * Shows a movie trailer in a full-screen dialog and plays it with ExoPlayer. newInstance
 * serializes the subject to JSON in the arguments, and onCreate parses it back. onCreateView
 * builds the binding, onStart makes the window edge-to-edge with hidden system bars, and onResume
 * creates the player on the first resume or resumes the existing one. YouTube links are normalized
 * and handed to YoutubeTrailerLoader, while other URLs are played directly. onPause pauses
 * playback, and onDestroyView releases the player and clears the binding, so a recreated view gets
 * a fresh player.
 */
package com.zenritec.app.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.google.common.collect.ImmutableList
import androidx.viewbinding.ViewBindings as ViewUtils
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.plugin.api.MovieSubject

import kotlinx.coroutines.launch

@FragmentMarker
@DialogMarker
class TrailerFragment : DialogFragment() {

    /**
     * Holds the player view and progress bar from onCreateView until onDestroyView. It is null
     * outside that span, and the listener callbacks reach it through safe calls.
     */
    var binding: DialogPlayerTrailerBinding? = null
    /**
     * Stays null when the JSON argument is absent, empty or fails to parse, and onResume then
     * dismisses the dialog.
     */
    private var movieSubject: MovieSubject? = null
    /**
     * Created in onResume and released in onDestroyView. Whether it is null is how onResume tells
     * first setup apart from a plain resume.
     */
    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)

        // The argument under this key carries the whole subject as JSON from newInstance, not a
        // bare URL.
        arguments?.getString("video_url")?.let { json ->
            if (json.isNotEmpty()) {
                try {
                    // Parse failures are caught here, so movieSubject stays null.
                    movieSubject = Gson().fromJson(json, MovieSubject::class.java)
                } catch (e: Exception) {

                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_player_trailer, container, false)

        // missingId records which lookup failed, so the exception names the first absent view:
        // playerView is checked first, then trailerProgressBar.
        var missingId = R.id.playerView
        val playerView = ViewUtils.findChildViewById(rootView, R.id.playerView) as PlayerView?
        if (playerView != null) {
            missingId = R.id.trailerProgressBar
            val progressBar = ViewUtils.findChildViewById(rootView, R.id.trailerProgressBar) as ProgressBar?
            if (progressBar != null) {
                // The cast expects the layout's root to be a ConstraintLayout.
                val layout = rootView as ConstraintLayout
                binding = DialogPlayerTrailerBinding(layout, playerView, progressBar)
                return layout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
        // Clearing the requested orientation hands rotation control back to the system once the
        // trailer view is gone.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // A null player means no player exists yet for this view, so one is built. Otherwise the
        // existing player resumes, undoing the pause from onPause.
        if (player == null) {

            val subject = movieSubject
            if (subject == null) {
                dismissAllowingStateLoss()
                return
            }

            // A missing trailer, videoAddress or url gives null, which is handled the same way as
            // an empty URL.
            val urlString = subject.trailer
                ?.videoAddress
                ?.url

            if (urlString.isNullOrEmpty()) {
                Toast.makeText(context, "Trailer tidak tersedia", Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                return
            }

            // Undoes HTML-escaped ampersands, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2".
            val url = urlString.replace("&amp;", "&").trim()
            // The load control from PlaybackBufferFactory sets the buffering policy for this
            // player.
            player = ExoPlayer.Builder(requireContext())
                .setLoadControl(
                    PlaybackBufferFactory.createLoadControl()
                )
                .build()
                .apply {
                    (binding!!.playerView as PlayerView).setPlayer(this)

                    // These views are looked up inside the player view's own layout. If either is
                    // absent, the safe calls skip it.
                    val btnClose = (binding!!.playerView as PlayerView).findViewById<View>(R.id.closePlayer)
                    val movieTitle1 = (binding!!.playerView as PlayerView).findViewById<TextView>(R.id.movie_title)

                    movieTitle1?.text = "Trailer ${subject.title}"
                    btnClose?.setOnClickListener {
                        dismissAllowingStateLoss()
                    }

                    // The progress bar follows the playback state, and the dialog closes when
                    // playback fails or ends.
                    addListener(object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) {
                            Log.e("TrailerPlayer", "onPlayerError: ${error.message}", error)
                            (binding?.progressBar as ProgressBar?)?.visibility = View.GONE

                            // The toast is posted through the activity, so it is skipped if the
                            // fragment is already detached.
                            activity?.runOnUiThread{
                                Toast.makeText(context, "Trailer gagal dimuat", Toast.LENGTH_SHORT).show()
                            }

                            dismissAllowingStateLoss()
                        }

                        override fun onPlaybackStateChanged(state: Int) {
                            if (state == Player.STATE_READY) {
                                (binding?.progressBar as ProgressBar?)?.visibility = View.GONE
                            } else if (state == Player.STATE_BUFFERING) {
                                (binding?.progressBar as ProgressBar?)?.visibility = View.VISIBLE
                            } else if (state == Player.STATE_ENDED) {
                                // Tutup dialog secara otomatis saat trailer selesai
                                dismissAllowingStateLoss()
                            }
                        }
                    })

                    // The field is assigned before any media is set, so the YouTube branch and
                    // later callbacks all see this instance.
                    this@TrailerFragment.player = this

                    // Accepts youtube.com or youtu.be in any letter case, or a bare 11-character
                    // id made of letters, digits, underscores and hyphens, such as abc_DEF-123.
                    val isYouTube = url.lowercase().contains("youtube.com") || 
                                   url.lowercase().contains("youtu.be") || 
                                   url.trim().length == 11 && url.trim().matches(Regex("^[a-zA-Z0-9_-]{11}$"))

                    if (isYouTube) {
                        (binding?.progressBar as ProgressBar?)?.visibility = View.VISIBLE
                        val youtubeUrlStr = url.trim().let {
                            val match =Regex("(?:youtube\\.com\\/(?:[^\\/]+\\/.+\\/|(?:v|e(?:mbed)?)\\/|.*[?&]v=)|youtu\\.be\\/)([^\"&?\\/\\s]{11})").find(it)
                            val vid = match?.groupValues?.getOrNull(1) ?: if (it.length == 11 && it.matches(Regex("^[a-zA-Z0-9_-]{11}$"))) it else null
                            if (vid != null) "https://www.youtube.com/watch?v=$vid" 
                            else it
                        }

                        // The loader runs in the view's lifecycle scope, so it is cancelled when
                        // the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            YoutubeTrailerLoader(this@TrailerFragment, youtubeUrlStr).load()
                        }
                        // This returns from onResume itself, skipping the direct media setup
                        // below.
                        return
                    }

                    // Any other URL goes to ExoPlayer as a single item and starts playing once it
                    // is prepared.
                    val mediaItems = ImmutableList.of(MediaItem.fromUri(url))
                    setMediaItems(mediaItems)
                    prepare()
                    playWhenReady = true
                }


        }else {
            player?.play()
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // Hilangkan dim pada background
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0f)

            // Full Screen Logic
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            // Drawing behind the system bars lets the video fill the screen once the bars are
            // hidden, and a swipe shows the bars only briefly.
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
            val controller = WindowInsetsControllerCompat(window, window.decorView)

            // Sembunyikan bar status dan navigasi
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE


            // The cutout mode and FLAG_LAYOUT_NO_LIMITS are set only on API 28 and later, where
            // the cutout attribute exists, so the video can extend into the notch area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    companion object {
        /**
         * The whole subject is stored as Gson JSON in the arguments, so it survives fragment
         * recreation and is read back in onCreate.
         */
        fun newInstance(movieDetail: MovieSubject) =
            TrailerFragment().apply {
                arguments = Bundle().apply {
                    val json = Gson().toJson(movieDetail)
                    putString("video_url",  json)
                }
            }
    }
}
