/*
 * Holds several unrelated one-argument callbacks in one class. The kind chosen at construction
 * decides which branch invoke runs and what types the four slots are cast to. The kinds cover
 * clamping an animation frame, starting a text input session, stepping a set of looping animations
 * by frame time, binding an item to a holder, filling lists with items, driving a scroll from
 * animation deltas, and handling a speech recognition result. The secondary constructor always
 * sets kind 4 and places its arguments where that branch reads them.
 */
package com.zenritec.app.ui

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Beberapa callback digabung dalam satu kelas; [kind] memilih isinya
class ComposeCallback : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 6 have their own branches, and any other value
     * runs the final branch.
     */
    @JvmField
    val kind: Int
    /**
     * These slots have no fixed type; the branch chosen by kind casts them. A mismatch throws
     * ClassCastException only when invoke runs.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 runs once per animation frame. It first syncs the animatable's internal state
            // from the frame, then passes the frame value through clamp. The listener, when
            // present, is called in both outcomes.
            0 -> {
                val animatable = first as AnimatableValue
                val holder = second as TargetHolder
                val listener = third as Function1<Any?, Any?>?
                val clamped = fourth as Ref.BooleanRef
                val frame = p1 as AnimationFrame
                AnimationUtils.syncState(frame, animatable.internalState)
                val frameValue = frame.value
                val bounded = AnimatableValue.clamp(animatable, frameValue.value)
                // If clamp returns a different value, both states are pinned to it, the frame is
                // stopped and cancelled, and the ref is set to true. For example, if clamp maps
                // 120 to 100, both states become 100. A value that clamp returns unchanged only
                // notifies the listener.
                if (bounded != frameValue.value) {
                    animatable.internalState.current.value = bounded
                    holder.targetValue.value = bounded
                    if (listener != null) {
                        listener.invoke(animatable)
                    }
                    frame.running.value = false
                    frame.cancel.invoke()
                    clamped.element = true
                } else if (listener != null) {
                    listener.invoke(animatable)
                }
                Unit
            }
            // Kind 1 is an effect body. Only when the holder is active does it start platform
            // input with the value, the options, a callback and the holder's action handler. It
            // then stores the new session on the service and on the holder. A DisposeAction(1) is
            // returned in every case.
            1 -> {
                val holder = first as InputSessionHolder
                val service = second as InputServiceHost
                val inputValue = third as InputValue
                val options = fourth as InputOptions
                p1 as EffectScope
                if (holder.isActive()) {
                    InputDefaults.instance
                    val processor = holder.processor
                    val onEdit = holder.onEdit
                    val onAction = holder.onAction
                    val ref = Ref.ObjectRef<Any?>()
                    val callback = InputCallback(processor, onEdit, ref, 27)
                    val platform = service.platformInput
                    platform.startInput(inputValue, options, callback, onAction)
                    val session = ActiveInput(service, platform)
                    service.currentSession.set(session)
                    // The callback is built before the session exists, so its ref stays empty
                    // until the session is stored in it here.
                    ref.element = session
                    holder.session = session
                }
                DisposeAction(1)
            }
            // Kind 2 receives a frame time in p1 and advances every looping animation. If the
            // latest state holds a time, that time sets the play time. Otherwise p1 is used, and
            // p1 is always what a reset start time takes.
            2 -> {
                val latest: ReadableState = first as WritableState
                val transition = second as LoopingTransition
                val scale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val longValue = p1 as Long
                val value = latest.value as ReadableState?
                val l = if (value != null) (value.value as Number).toLong() else longValue
                val start = transition.startTime
                val animations = transition.animations
                var i = 0
                // The start time is reset and every animation is marked to restart on the first
                // frame, when start is Long.MIN_VALUE, or when the duration scale differs from the
                // one saved.
                if (start == Long.MIN_VALUE || scale.element != AnimationUtils.durationScale(scope.coroutineContext)) {
                    transition.startTime = longValue
                    val items = animations.items
                    val size = animations.size
                    for (i1 in 0 until size) {
                        (items[i1] as LoopingAnimation).restart = true
                    }
                    scale.element = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val element = scale.element
                // With a scale of 0, each animation jumps straight to its target and stays marked
                // to restart. This branch also keeps the division below from dividing by zero.
                if (element == 0.0f) {
                    val items = animations.items
                    val size = animations.size
                    while (i < size) {
                        val animation = items[i] as LoopingAnimation
                        val target = animation.animation.target
                        animation.valueState.value = target
                        animation.restart = true
                        i++
                    }
                } else {
                    // Play time is the time since start divided by the scale. For example, start
                    // 1000, time 1600 and scale 2 give 300.
                    val playTime = ((l - transition.startTime) / element).toLong()
                    val items = animations.items
                    val size = animations.size
                    var allFinished = true
                    for (i1 in 0 until size) {
                        val animation = items[i1] as LoopingAnimation
                        if (!animation.finished) {
                            animation.parent.refreshNeeded.value = false
                            // A restarting animation takes the current play time as its offset, so
                            // its elapsed time starts at 0. With play time 300 it reads 0, and a
                            // later play time of 316 gives elapsed 16.
                            if (animation.restart) {
                                animation.restart = false
                                animation.offset = playTime
                            }
                            val elapsed = playTime - animation.offset
                            val next = animation.animation.valueAt(elapsed)
                            animation.valueState.value = next
                            val timed = animation.animation
                            animation.finished = AnimationChecks.isFinishedAt(timed, elapsed)
                        }
                        if (!animation.finished) {
                            allFinished = false
                        }
                    }
                    // The transition keeps running while any animation is unfinished. Finished
                    // animations are not evaluated again and keep their last value.
                    transition.running.value = !allFinished
                }
                Unit
            }
            // Kind 3 is an effect body. It binds the source, state and context to the holder and
            // returns a ReleaseEffect(holder, 9).
            3 -> {
                val holder = first as ItemHolder
                val source = second as ItemSource
                val state = third as ItemState
                val context = fourth as ItemContext
                p1 as EffectScope
                holder.binding = BoundItem(source, state, context)
                ReleaseEffect(holder, 9)
            }
            // Kind 4 reads the list from the items state once. It then adds one item per entry,
            // and both the content type and the content lambdas index into that same list.
            4 -> {
                val items = first as ReadableState
                val onClick = third as Function1<Any?, Any?>
                val actions = second as ScreenActions
                val context = fourth as Context
                val scope = p1 as ListScope
                val value = items.value as List<*>
                val size = value.size
                val contentType = ItemTypeLambda(21, value)
                val content = ItemContentLambda(value, onClick, actions, context, 0)
                scope.items(size, null, contentType, ComposableBlock(content, true, 802480018))
                Unit
            }
            // Kind 5 runs once per scroll animation frame. The delta is the frame value minus the
            // amount consumed so far, so a frame value of 30 after 20 consumed asks to scroll by
            // 10.
            5 -> {
                val consumed = first as Ref.FloatRef
                val scrollable = second as ScrollTarget
                val session = third as ScrollSession
                val shouldStop = fourth as StopCondition
                val frame = p1 as AnimationFrame
                val frameValue = frame.value
                val cancel = frame.cancel
                val running = frame.running
                val f = (frameValue.value as Number).toFloat() - consumed.element
                if (!FloatChecks.isZero(f)) {
                    // If scrollBy returns anything other than the requested delta, the frame stops
                    // at once and consumed is not increased.
                    if (!FloatChecks.isZero(f - scrollable.scrollBy(session, f))) {
                        running.value = false
                        cancel.invoke()
                        return Unit
                    }
                    consumed.element += f
                }
                // In every other case, the stop condition sees the running total, even when the
                // delta was zero.
                if (shouldStop.invoke(consumed.element) as Boolean) {
                    running.value = false
                    cancel.invoke()
                }
                Unit
            }
            // Kind 6 adds one header item first and then one item per list entry. The header and
            // the items share the view model and both states.
            6 -> {
                val items = first as List<*>
                val viewModel = second as ContentViewModel
                val selected = third as WritableState
                val expanded = fourth as WritableState
                val scope = p1 as ListScope
                val header = HeaderLambda(viewModel, selected, expanded, 8)
                scope.item(ComposableBlock(header, true, 332491183))
                val size = items.size
                val contentType = ItemTypeLambda(23, items)
                val content = ItemContentLambda(items, viewModel, selected, expanded, 1)
                scope.items(size, null, contentType, ComposableBlock(content, true, 802480018))
                Unit
            }
            else -> {
                val search = first as SearchHandler
                val query = second as WritableState
                val submitted = third as WritableState
                val listening = fourth as WritableState
                val result = p1 as ActivityOutcome
                if (result.resultCode == -1) {
                    val data = result.data
                    val s: String? = data?.getStringArrayListExtra("android.speech.extra.RESULTS")?.firstOrNull()
                    if (s != null && !s.isBlank()) {
                        query.value = s
                        submitted.value = true
                        listening.value = false
                        search.search(s)
                    }
                }
                Unit
            }
        }
    }

    /**
     * Always builds kind 4. Its parameters come in the order first, third, second, fourth, and
     * each one is stored in the slot of the same name.
     */
    constructor(first: ReadableState, third: Function1<Any?, Any?>, second: ScreenActions, fourth: Context) {
        this.kind = 4
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }
}
