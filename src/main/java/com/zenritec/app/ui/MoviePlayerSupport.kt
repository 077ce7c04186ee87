package com.zenritec.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.LoadControl
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.recyclerview.widget.RecyclerView
import com.vibox.play.R
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession

// What the movie player (MoviePlayerFragment) calls and the tree lacks, written from its calls: the
// context helpers, the player's set-up, and the lists of its settings pop-up.

fun Context.isTelevision(): Boolean = isTelevision(this)

fun Context.getSavedPosition(movieSubject: MovieSubject, selectedSession: SelectedMovieSession?): Long =
    getSavedPosition(this, movieSubject, selectedSession)

fun Context.savePosition(position: Long, movieSubject: MovieSubject, item: SelectedMovieSession?) =
    saveMoviePosition(this, position, movieSubject, item)

/** The HTTP source of the streams: the user agent and the link's own headers (its Referer...). */
fun Context.createConfiguredClient(userAgent: String, headers: Map<String, String>?): DataSource.Factory =
    DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setAllowCrossProtocolRedirects(true)
        .setDefaultRequestProperties(headers.orEmpty())

/** The player's debug logging keeps no state: nothing to reset when the player is released. */
fun SystemUtils.reset() = Unit

/** The player's buffering. */
object LoadControlFactory {
    fun create(): LoadControl = DefaultLoadControl()
}

/** The player's renderers; the extension decoders are used when the device has them. */
class PlaybackEventHandler(fragment: MoviePlayerFragment) : DefaultRenderersFactory(fragment.requireContext()) {
    init {
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_ON)
    }
}

/** The player passed to a settings list. */
typealias ViewTagHolder = Player?

/** A row of a settings list: its label, its sub-text or icon, and the check of the chosen row. */
class TrackItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val labelView: TextView = view.findViewById(R.id.optionLabel)
    val subTextView: TextView = view.findViewById(R.id.optionSubText)
    val iconView: ImageView = view.findViewById(R.id.optionIcon)
    val checkView: View = view.findViewById(R.id.optionCheck)
}

/** A list of the settings pop-up, on the player it acts on; [setListener] is told the chosen row. */
abstract class SelectableListAdapter(val player: ViewTagHolder) : RecyclerView.Adapter<TrackItemViewHolder>() {
    var listener: ((Int) -> Unit)? = null
        private set

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrackItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_player_option, parent, false))

    open fun bindItem(holder: TrackItemViewHolder, position: Int) {}
    open fun unbindItem(holder: TrackItemViewHolder) {}
    open fun onTrackSelected(trackName: String) {}

    override fun onBindViewHolder(holder: TrackItemViewHolder, position: Int) = bindItem(holder, position)
}

/** The speed rows' click: kind 2 plays at the chosen speed. */
class SpeedClickListener(private val adapter: PlaybackSpeedAdapter, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedIndex = position
        adapter.player?.setPlaybackSpeed(adapter.playbackSpeeds[position])
        adapter.onItemClick(position)
        adapter.listener?.invoke(position)
        adapter.onDismiss()
    }
}

/** The settings menu: subtitles, audio, speed, quality... each with its current choice as sub-text. */
class SettingsAdapter : SelectableListAdapter(null) {
    private var names: Array<String?> = emptyArray()
    private var icons: Array<Drawable?> = emptyArray()
    private val subTexts = HashMap<Int, String?>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSettings(player: Player, names: Array<String?>, icons: Array<Drawable?>) {
        this.names = names
        this.icons = icons
        notifyDataSetChanged()
    }

    fun setSubText(position: Int, text: String?) {
        subTexts[position] = text
        notifyItemChanged(position)
    }

    override fun getItemCount() = names.size

    override fun bindItem(holder: TrackItemViewHolder, position: Int) {
        holder.itemView.visibility = if (names[position] == null) View.GONE else View.VISIBLE
        holder.labelView.text = names[position]
        holder.subTextView.text = subTexts[position].orEmpty()
        holder.iconView.setImageDrawable(icons.getOrNull(position))
        holder.checkView.visibility = View.GONE
        holder.itemView.setOnClickListener { listener?.invoke(position) }
    }
}

/** The tracks of one type (audio, or text with an "off" row first) that the player has; a tap selects one. */
open class PlayerTrackAdapter(player: Player?, private val onSelected: () -> Unit, private val trackType: Int = C.TRACK_TYPE_AUDIO) :
    SelectableListAdapter(player) {
    private fun tracks() = player?.currentTracks?.groups.orEmpty().filter { it.type == trackType }
        .flatMap { group -> (0 until group.length).map { group to it } }

    private val offRow get() = if (trackType == C.TRACK_TYPE_TEXT) 1 else 0

    override fun getItemCount() = tracks().size + offRow

    override fun bindItem(holder: TrackItemViewHolder, position: Int) {
        val names = DefaultTrackNameProvider(holder.itemView.resources)
        if (position < offRow) {
            holder.labelView.text = holder.itemView.context.getString(R.string.movies_subtitles_off)
            holder.checkView.visibility = if (player?.trackSelectionParameters?.disabledTrackTypes?.contains(trackType) == true) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                player?.trackSelectionParameters = player!!.trackSelectionParameters.buildUpon().setTrackTypeDisabled(trackType, true).build()
                listener?.invoke(position)
                onSelected()
            }
            return
        }
        val (group, index) = tracks()[position - offRow]
        holder.labelView.text = names.getTrackName(group.getTrackFormat(index))
        holder.checkView.visibility = if (group.isTrackSelected(index)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            player?.trackSelectionParameters = player!!.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                .build()
            listener?.invoke(position)
            onSelected()
        }
    }
}

/** The subtitle tracks, "off" first. */
class PlayerSubtitleAdapter(player: Player?, onSelected: () -> Unit) : PlayerTrackAdapter(player, onSelected, C.TRACK_TYPE_TEXT)

/** The links of the movie or episode (one per quality the extractor found); a tap plays that one. */
class EpisodesAdapter(private val files: List<MovieFiles>, player: Player, private val onSelected: () -> Unit) : SelectableListAdapter(player) {
    override fun getItemCount() = files.size

    override fun bindItem(holder: TrackItemViewHolder, position: Int) {
        holder.labelView.text = files[position].resolutions ?: files[position].title
        holder.checkView.visibility = View.INVISIBLE
        holder.itemView.setOnClickListener {
            listener?.invoke(position)
            onSelected()
        }
    }
}

/** The video quality: automatic, or at most the chosen height (the names end in their height, "1080p"). */
class QualityAdapter(private val names: Array<String>, player: Player, private val onSelected: () -> Unit) : SelectableListAdapter(player) {
    var selectedIndex = 0

    override fun getItemCount() = names.size

    override fun bindItem(holder: TrackItemViewHolder, position: Int) {
        holder.labelView.text = names[position]
        holder.checkView.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            selectedIndex = position
            val height = names[position].filter { it.isDigit() }.toIntOrNull() ?: Int.MAX_VALUE
            player?.trackSelectionParameters = player!!.trackSelectionParameters.buildUpon().setMaxVideoSize(Int.MAX_VALUE, height).build()
            listener?.invoke(position)
            onSelected()
        }
    }
}
