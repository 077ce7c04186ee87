/*
 * Collects flow values and reacts in one of three ways chosen by mode, casting source, target and
 * extra to what that mode needs. Mode 0 writes a predicate's verdict into a state, and mode 1
 * records a selection when a list holds several items. Any other mode turns input snapshots into a
 * change list for a callback and, when reporting is on, classifies the change as a press or a
 * release for a listener. That last mode keeps earlier snapshots in tracker.previous and
 * provider.lastSnapshot, so each emit is compared with the one before it.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.flow.FlowCollector

class StateCollector : FlowCollector<Any?> {
    /**
     * The second constructor fixes this to 1; 0 and any other value come only through the first
     * constructor.
     */
    @JvmField
    val mode: Int

    @JvmField
    val source: Any?

    @JvmField
    val target: Any?

    @JvmField
    val extra: Any?


    constructor(
        target: Any?,
        extra: Any?,
        source: Any?,
        mode: Int,
    ) {
        this.mode = mode
        this.target = target
        this.extra = extra
        this.source = source
    }

    constructor(
        items: MutableStateHolder,
        flag: MutableStateHolder,
        selectionTarget: SelectionTarget,
    ) {
        mode = 1
        source = items
        target = flag
        extra = selectionTarget
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val enabled = value as Boolean
                val state = extra as TrackedState
                // A false value writes false without calling the predicate; a true value applies
                // the predicate in source to the tracker's reading and the held value.
                val matches: Boolean = if (enabled) {
                    val predicate = source as MutableStateHolder
                    @Suppress("UNCHECKED_CAST")
                    (predicate.value as (Any?, Any?) -> Boolean).invoke(state.tracker.read(), state.valueHolder.value)
                } else {
                    false
                }
                (target as MutableState).value = matches
            }

            1 -> {
                val input = value as ControllerInputState
                val items = source as MutableStateHolder
                // With one item or none, nothing is written or selected.
                if ((items.value as List<*>).size > 1) {
                    (target as MutableStateHolder).value = true
                    (extra as SelectionTarget).select(input.selection)
                }
            }

            else -> {
                val snapshot = value as InputSnapshot
                @Suppress("UNCHECKED_CAST")
                val callback = target as ((List<Any?>) -> Unit)?
                if (callback != null) {
                    val tracker = extra as FloatRect
                    val previous = tracker.previous
                    val changes: List<Any?>
                    // Identical snapshots give an empty list and leave previous as it is.
                    // Otherwise added keys come first, then removed keys, then offset and state
                    // differences, and previous advances. The callback runs in both cases.
                    if (snapshot == previous) {
                        changes = emptyList()
                    } else {
                        changes = buildList {
                            for (key in snapshot.keys - previous.keys) {
                                add(KeyChange(key, true))
                            }
                            for (key in previous.keys - snapshot.keys) {
                                add(KeyChange(key, false))
                            }
                            FloatRect.appendDiff(this, previous.offsets, snapshot.offsets, OffsetChangeBuilder(0))
                            FloatRect.appendDiff(this, previous.states, snapshot.states, ChangeBuilder(29))
                        }
                        tracker.previous = snapshot
                    }
                    callback.invoke(changes)
                }
                val provider = source as ItemProvider
                val reportMode = provider.reportMode
                if (reportMode != ReportMode.NONE) {
                    val last = provider.lastSnapshot
                    val lastKeys = last.keys
                    val lastStates = last.states
                    val keys = snapshot.keys
                    val states = snapshot.states
                    // Key sets decide first: {a} becoming {a, b} counts 2 >= 1 and gives PRESS,
                    // {a, b} becoming {c} gives RELEASE, and a same-size swap gives PRESS.
                    var action: ColorUtilsDefaults? =
                        if (lastKeys == keys) {
                            null
                        } else if (snapshot.keys.size >= last.keys.size) {
                            ColorUtilsDefaults.PRESS
                        } else {
                            ColorUtilsDefaults.RELEASE
                        }
                    if (action == null) {
                        action = if (lastStates == states) {
                            null
                        } else {
                            // Reached only when the keys are equal. Differing states always yield
                            // an action: RELEASE when fewer true values result, otherwise PRESS,
                            // so equal counts give PRESS. The sign checks fire only if a count
                            // wraps past Int.MAX_VALUE.
                            var previousCount = 0
                            for (pressed in lastStates.values.asSequence().flatMap(ValuesSelector(9))) {
                                if (pressed) {
                                    previousCount++
                                    if (previousCount < 0) throw ArithmeticException("Count overflow has happened.")
                                }
                            }
                            var currentCount = 0
                            for (pressed in states.values.asSequence().flatMap(ValuesSelector(10))) {
                                if (pressed) {
                                    currentCount++
                                    if (currentCount < 0) throw ArithmeticException("Count overflow has happened.")
                                }
                            }
                            if (currentCount < previousCount) ColorUtilsDefaults.RELEASE else ColorUtilsDefaults.PRESS
                        }
                        if (action == null) {
                            // Reached only when both keys and states match: counts offsets that
                            // differ from HashUtils.zero. More gives PRESS, fewer gives RELEASE,
                            // and equal gives no action.
                            var previousCount = 0
                            for (offset in last.offsets.values) {
                                if (!HashUtils.equalsPacked(offset.packed, HashUtils.zero)) {
                                    previousCount++
                                    if (previousCount < 0) throw ArithmeticException("Count overflow has happened.")
                                }
                            }
                            var currentCount = 0
                            for (offset in snapshot.offsets.values) {
                                if (!HashUtils.equalsPacked(offset.packed, HashUtils.zero)) {
                                    currentCount++
                                    if (currentCount < 0) throw ArithmeticException("Count overflow has happened.")
                                }
                            }
                            action = if (currentCount > previousCount) {
                                ColorUtilsDefaults.PRESS
                            } else if (currentCount != previousCount) {
                                ColorUtilsDefaults.RELEASE
                            } else {
                                null
                            }
                        }
                    }
                    // PRESS is reported in every reporting mode; RELEASE only in PRESS_RELEASE.
                    if (action != null && (action == ColorUtilsDefaults.PRESS || action == ColorUtilsDefaults.RELEASE && reportMode == ReportMode.PRESS_RELEASE)) {
                        provider.listener.onAction(action)
                    }
                    // Advances whenever reporting is on, whether or not an action fired.
                    provider.lastSnapshot = snapshot
                }
            }
        }
    }
}
