/*
 * One class implements many callback interfaces, each instance holding a target object and a kind
 * code fixed at construction. Every callback casts target to the type it works on, so a kind must
 * be paired with a matching target or the call throws ClassCastException. dispatch, applyState,
 * onRefresh and invoke branch on kind, while the other callbacks ignore it and serve a single
 * target type. The secondary constructors discard their extra arguments and reduce to a target
 * plus a kind.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.shared.gamemenu.GameMenuHelper
import com.zenritec.app.lemuroid.app.tv.main.MainTVActivity
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.screens.activities.games.BrowseGames
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

import java.io.IOException

import org.json.JSONObject

/**
 * Shared callback object: [kind] selects which behaviour is used and [target] is the object
 * the callback works on.
 */
class MultiCallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    AnalyticsEvent,
    CommitContentListener,
    CodecScorer,
    ValueDispatcher,
    ResultDispatcher,
    EventDispatcher,
    SwipeRefreshLayout.OnRefreshListener,
    DragHandler,
    ItemConsumer,
    ValueProvider,
    TrackCandidateFactory,
    SampleIndexer,
    NodeWalker,
    ApplyInsetsListener,
    PaletteCallback,
    Preference.OnPreferenceChangeListener,
    PlayerEvent {

    /**
     * Keeps only loadData as the target and fixes kind 13, which invoke routes to onLoadError; the
     * event time, load info, error and canceled flag are not stored.
     */
    constructor(
        eventTime: AnalyticsEventTime?,
        loadInfo: LoadInfo?,
        loadData: MediaLoadInfo?,
        error: IOException?,
        canceled: Boolean
    ) : this(loadData, 13)

    constructor(eventTime: AnalyticsEventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Discards eventTime and value and always uses kind 11.
     */
    constructor(eventTime: AnalyticsEventTime?, target: Any?, value: Long) : this(target, 11)

    /**
     * Kind 4 handles a QR scan result for the account settings screen, kind 5 forwards value to
     * the function held in a ValueState, and any other kind treats value as a nullable permission
     * result for MainTVActivity.
     */
    override fun dispatch(value: Any?) {
        when (kind) {
            4 -> {
                val f = target as AccountSettingFragment
                val result = value as QrScanResult
                val contents = result.contents
                // A scan with null contents does nothing, not even the invalid-code toast.
                if (contents != null) {
                    // The whole contents string, prefix included, becomes the session id; a scan
                    // of the prefix followed by abc sends the full prefixed text, not just abc.
                    if (contents.startsWith("viplay@@@")) {
                        val sessionId = result.contents
                        f.requireActivity().runOnUiThread(AccountDialogRunnable(f, 0))
                        val sendLoginConfirmation = JSONObject()
                        sendLoginConfirmation.put("sessionId", sessionId)
                        val authToken = FlutterSecureStorage(f.requireContext(), emptyMap())
                            .read("token") ?: ""
                        // The confirmation is emitted before the completion and failure listeners
                        // are attached, both via AccountSettingSocketListener with codes 0 and 1;
                        // the host must be a HomeActivity, and a null socket silently skips the
                        // emit and both listeners.
                        sendLoginConfirmation.put("authToken", authToken)
                        (f.requireActivity() as HomeActivity).socket?.emit("approve-login", sendLoginConfirmation)
                        (f.requireActivity() as HomeActivity).socket?.on("activation-completed", AccountSettingSocketListener(f, 0))

                        (f.requireActivity() as HomeActivity).socket?.on("activation-failed", AccountSettingSocketListener(f, 1))
                    } else {
                        Toast.makeText(f.requireContext(), "Invalid QR Code", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                ((target as ValueState).value as Function1<Any?, *>).invoke(value)
            }
            else -> MainTVActivity.handlePermissionResult(target as MainTVActivity, value as Boolean?)
        }
    }

    /**
     * Forwards to the ItemConsumer in target a new TimedCueList built from the same start time,
     * duration and cues as the incoming one.
     */
    override fun accept(value: Any?) {
        val downstream = target as ItemConsumer
        val timedCues = value as TimedCueList
        val cues = timedCues.cues
        val startTimeUs = timedCues.startTimeUs
        CueDefaults.empty
        val durationUs = timedCues.durationUs
        downstream.accept(TimedCueList(startTimeUs, durationUs, cues))
    }

    /**
     * Builds one TrackCandidate per track, pairing track i with supports[i]; a group of length 3
     * yields candidates 0, 1 and 2, so supports needs at least group.length entries.
     */
    override fun create(rendererIndex: Int, group: TrackGroupInfo, supports: IntArray): CandidateCollection {
        val parameters = target as TrackSelectorParameters
        val builder = FrozenList.builder()
        for (trackIndex in 0 until group.length) {
            builder.add(TrackCandidate(rendererIndex, group, trackIndex, parameters, supports[trackIndex]))
        }
        return builder.build()
    }

    /**
     * Kind 24 colours a ChannelViewHolder2 from the swatch or, lacking one, dark grey and white;
     * other kinds colour a ChannelViewHolder only when a swatch exists. A null palette leaves
     * either holder unchanged.
     */
    override fun applyState(state: ColorPalette?) {
        when (kind) {
            24 -> {
                val t = target as ChannelViewHolder2
                if (state != null) {
                    val swatch = state.swatch
                    if (swatch != null) {
                        t.channelName.setBackgroundColor(swatch.rgb)
                        val channelName = t.channelName
                        swatch.ensureTextColors()
                        channelName.setTextColor(swatch.textColor)
                    } else {
                        t.channelName.setBackgroundColor(
                            t.itemView.context.getColor(R.color.bs_solid_dark_grey)
                        )
                        t.channelName.setTextColor(
                            t.itemView.context.getColor(R.color.white)
                        )
                    }
                }
            }
            else -> {
                val t = target as ChannelViewHolder
                state?.swatch?.let {
                    t.channelNameView.setBackgroundColor(it.rgb)
                    val channelNameView = t.channelNameView
                    it.ensureTextColors()
                    channelNameView.setTextColor(it.textColor)
                }
            }
        }
    }

    /**
     * Returns whatever the target drag handle's own method reports; the View argument is not used.
     */
    override fun handleDrag(event: View?): Boolean {
        val t = target as BottomSheetDragHandleView
        BottomSheetDragHandleView.L
        return t.c()
    }

    /**
     * Delegates to GameMenuHelper with target, which must be an Activity; its result decides
     * whether the new value is kept.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return GameMenuHelper.handlePreferenceChange(target as Activity, preference, newValue)
    }

    /**
     * Kind 7 reloads the games list; any other kind refreshes the live TV screen.
     */
    override fun onRefresh() {
        when (kind) {
            7 -> {
                val browseGames = target as BrowseGames
                browseGames.skeletonChannel.show()
                val viewModel = browseGames.browseGameViewModel
                val context = browseGames.requireContext()
                // refreshing is set to false before loadGames starts, not when it finishes, while
                // the skeleton stays shown.
                viewModel.refreshing.value = false
                viewModel.loadGames(context)
            }
            else -> {
                with(target as LiveTVFragment) {
                    val adapter = CategoryTV_adapter
                    // Position -1 and an index past the end both give null; position 5 with three
                    // categories falls back to loadData, while a valid position refreshes only
                    // that category's id.
                    val currentCategory: CategoryTV? = adapter.currentSelectedPosition.takeIf { it != -1 }?.let { adapter.categories.getOrNull(it) }
                    if (currentCategory != null) {
                        liveTVViewModel.refreshData(requireContext(), currentCategory.id)
                    } else {
                        loadData()
                    }
                }
            }
        }
    }

    // Returns 1 when the codec matches the format's MIME type and supports it, else 0
    override fun score(value: Any?): Int {
        val format = target as TrackFormat
        val codecInfo = value as CodecInfo
        val mimeType = codecInfo.mimeType
        // The codec is rejected at once unless its MIME type equals the format's sample MIME type
        // or CodecUtil's alternative; only then must both format and profile support pass.
        if (mimeType != format.sampleMimeType && mimeType != CodecUtil.alternativeMimeType(format)) {
            return 0
        }
        return if (codecInfo.isFormatSupported(format, false) && codecInfo.isProfileSupported(format)) 1 else 0
    }

    override fun get(): Any? {
        return GlideModelLoader(target as com.bumptech.glide.a, null)
    }

    /**
     * Appends the whole text of text, data and CDATA nodes and skips all others; with tail empty,
     * walking an element holding text a and b yields ab with no separators.
     */
    override fun head(node: DocNode, depth: Int) {
        val builder = target as StringBuilder
        if (node is TextSegment) {
            builder.append(node.wholeText())
            return
        }
        if (node is DataSegment) {
            builder.append(node.wholeText())
            return
        }
        if (node is CDataSegment) {
            builder.append(node.wholeText())
        }
    }

    override fun tail(node: DocNode, depth: Int) {}

    /**
     * Converts microseconds to a sample index clamped to 0..totalSamples-1; at 44100 Hz, 500000 us
     * gives 22050, and a negative time gives 0.
     */
    override fun sampleIndexOf(timeUs: Long): Long {
        val metadata = target as AudioStreamMetadata
        return MathUtil.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Kinds 10, 12 and 13 call an AnalyticsEventListener; 17 to 21 and unlisted kinds call a
     * PlaybackPlayer.Listener, and a listener of the wrong type makes the cast throw.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            10 -> {
                val event = target as TrackEvent
                (listener as AnalyticsEventListener).onTrackEvent(event)
            }
            11 -> {
                listener as AnalyticsEventListener
            }
            12 -> {
                val event = target as DecoderEvent
                (listener as AnalyticsEventListener).onDecoderEvent(event)
            }
            13 -> {
                val loadData = target as MediaLoadInfo
                (listener as AnalyticsEventListener).onLoadError(loadData)
            }
            17 -> {
                val metadata = target as MediaMetadataInfo
                (listener as PlaybackPlayer.Listener).onMediaMetadataChanged(metadata)
            }
            18 -> {
                val attributes = target as AudioAttrs
                (listener as PlaybackPlayer.Listener).onAudioAttributesChanged(attributes)
            }
            19 -> {
                val videoSize = target as VideoSizeInfo
                (listener as PlaybackPlayer.Listener).onVideoSizeChanged(videoSize)
            }
            20 -> {
                val cues = target as CueGroupInfo
                (listener as PlaybackPlayer.Listener).onCues(cues)
            }
            21 -> {
                val player = target as androidx.media3.exoplayer.d
                (listener as PlaybackPlayer.Listener).onMediaMetadataChanged(player.c.S)
            }
            else -> {
                val parameters = target as PlaybackParams
                (listener as PlaybackPlayer.Listener).onPlaybackParametersChanged(parameters)
            }
        }
    }

    /**
     * Returns false if the permission request throws; otherwise true only when
     * performReceiveContent on the ContentEditText in target returns null.
     */
    override fun onCommitContent(info: CompatWrapper, flags: Int, extras: Bundle?): Boolean {
        val editText = target as ContentEditText
        var opts = extras
        // Flag 1 asks for read permission on the committed content before it is used
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (info.impl as InputContentInfoImpl).inputContentInfo() as Parcelable
            // Extras are copied into a new Bundle, or a fresh one is made, so the caller's Bundle
            // never gets the content-info entry.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info.impl as InputContentInfoImpl
        // The content becomes a single-item ClipData from its description and content URI, with
        // its link URI and the possibly updated extras attached.
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.contentUri()))
        val builder = CompatWrapper(data, 2)
        val uri: Uri? = impl.linkUri()
        (builder.impl as ContentInfoBuilderImpl).setLinkUri(uri)
        (builder.impl as ContentInfoBuilderImpl).setExtras(opts)
        return ViewCompatUtil.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Combines the insets of the two type masks with InsetValues.max, both as shown and ignoring
     * visibility, then updates and notifies only when either result changed.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val tracker = target as InsetsTracker
        val listeners = tracker.listeners
        val impl = insets.impl
        val systemInsets = InsetValues.max(impl.getInsets(519), impl.getInsets(64))
        val ignoringVisibility = InsetValues.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
        if (systemInsets != tracker.insets || ignoringVisibility != tracker.stableInsets) {
            // The tracker is updated before listeners run, so a listener reading it sees the new
            // values.
            tracker.insets = systemInsets
            tracker.stableInsets = ignoringVisibility
            // Notify listeners from last to first
            for (index in listeners.size - 1 downTo 0) {
                (listeners[index] as InsetsChangeListener).onInsetsChanged(systemInsets, ignoringVisibility)
            }
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }
}
