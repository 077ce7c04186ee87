/*
 * Pairs a SessionSource with start time, duration and quality, builds its state once at
 * construction, and opens or closes a source session through the lifecycle calls.
 */
package com.zenritec.app.ui

class PlaybackController(
    start: Long,
    extractor: SessionSource,
    durationMs: Long,
    defaultQuality: Quality = Quality.Default,
) : SessionLifecycle {

    val startTime: Long = start
    val source: SessionSource = extractor
    val duration: Long = durationMs
    var quality: Quality = defaultQuality
        private set

    val state: ValueHolder

    private var activeSession: Session? = null

    /**
     * Both flows share one callback and the start time; FlowPair and PointerLayout combine them
     * into state.
     */
    init {
        val op = ControllerCallback(this, 22)
        val videoFlow = VideoFlow(op, extractor, start)
        val durationFlow = DurationFlow(op, extractor, start)
        val mediaFlow = FlowPair(1, durationFlow, videoFlow)

        state = AppUtils.applyInteraction(
            source = PointerLayout(durationFlow, videoFlow, onChange = mediaFlow),
            context = FlowUtils.defaultPolicy,
        )
    }

    override fun start() {
        activeSession = source.openSession()
    }

    /**
     * Closes only while a session is active, then clears it, so repeated stop or release calls
     * close once.
     */
    override fun stop() {
        activeSession?.let {
            source.closeSession()
            activeSession = null
        }
    }

    override fun release() {
        activeSession?.let {
            source.closeSession()
            activeSession = null
        }
    }
}
