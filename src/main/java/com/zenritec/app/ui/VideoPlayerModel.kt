/*
 * Construction fixes ownState and installs the draw cache. onAttach then starts a background task
 * and resolves mediaState once. launchBoth starts two more tasks on the same node scope.
 * collectInto is a static entry that resets started before feeding the source's flow to a
 * collector holding this model.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Delegating node driven by a [VideoDataSource]. Holds an animated value
 * picked from [startVolume]/[endVolume], resolves a colour animation from
 * [config] when attached, and delegates drawing to a draw-cache node.
 */
class VideoPlayerModel(
    @JvmField var autoPlay: Boolean,
    @JvmField var looping: Boolean,
    @JvmField var source: VideoDataSource,
    @JvmField var config: PlayerConfig?,
    @JvmField var cachedState: MeasurePolicyHolder,
    @JvmField var endVolume: Float,
    @JvmField var startVolume: Float,
) : BaseActivity2(), LocalValueReader {
    @JvmField
    var started: Boolean = false

    @JvmField
    var loadTask: Job? = null

    @JvmField
    var mediaState: DelayedAssignment? = null

    /**
     * started is declared above and is still false when this runs, so the initial value is always
     * startVolume.
     */
    @JvmField
    val ownState = DelayedAssignment(DpValue.box(if (!started || !autoPlay) startVolume else endVolume), DpConverters.dp)

    @JvmField
    val drawCache: DrawCacheNode

    /**
     * Delegated and stored in one step, so drawCache always refers to the node this model
     * delegates to.
     */
    init {
        val node = DrawCacheNodeImpl(DrawCacheScope(), SharedLambda(this, 17))
        delegate(node)
        drawCache = node
    }

    public override fun shouldAutoInvalidate(): Boolean = false

    fun launchBoth() {
        nodeScope().launch(block = NodeTask(this, null, 0))
        nodeScope().launch(block = NodeTask(this, null, 1))
    }

    /**
     * Each attach starts task 2 and keeps its Job in loadTask, replacing the earlier reference;
     * tasks from launchBoth are not kept.
     */
    public override fun onAttach() {
        loadTask = nodeScope().launch(block = NodeTask(this, null, 2))
        // mediaState is kept across reattach, so colours are resolved only on the first attach,
        // from config or, when config is null, from the palette and selection-colour locals.
        if (mediaState != null) return
        val innerState = config ?: ColorDefaults.defaultColors(
                LocalValues.read(this, PaletteKeys.palette),
                LocalValues.read(this, SelectionColorKeys.colors)
        )
        val outerState = innerState.resolveColor(autoPlay, looping, started)
        mediaState = DelayedAssignment(ColorValues.box(outerState), ColorConverters.factory.invoke(ColorValues.space(outerState)))
    }

    companion object {
        /** Clears [started] and collects the source's flow into a fresh list. */
        @JvmStatic
        suspend fun collectInto(model: VideoPlayerModel) {
            model.started = false
            val list = ArrayList<Any?>()
            model.source.observeVideos().collect(ListCollector(1, list, model))
        }
    }
}
