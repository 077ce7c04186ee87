/*
 * Restart lambda that re-renders one of two contents with the arguments captured at construction.
 * Mode 0, set by the first constructor, calls EventContent.render, and mode 1 calls
 * SelectionContent.render. Loosely typed fields let both shapes fit, and invoke casts them back by
 * mode.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class ContentRestartLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    final val mode: Int
    final val event: ChannelEvent
    final val changed: Modifier
    final val content: Function1<*, *>

    /**
     * Holds ContentOptions in mode 0 and SelectionState in mode 1; onDispose likewise holds a
     * Function1 or a SemanticsNode.
     */
    final val state: Any
    final val onDispose: Any
    final val block: Function<*>

    final val flags: Int

    constructor(event: ChannelEvent, modifier: Modifier, content: Function1<*, *>, options: ContentOptions, onDispose: Function1<*, *>, block: Function4<*, *, *, *, *>, i: Int) : super(2) {
        this.mode = 0
        this.event = event
        this.changed = modifier
        this.content = content
        this.state = options
        this.onDispose = onDispose
        this.block = block
        this.flags = i
    }

    constructor(event: ChannelEvent, content: Function1<*, *>, modifier: Modifier, node: SemanticsNode, selection: SelectionState, block: Function3<*, *, *, *>, i: Int) : super(2) {
        this.mode = 1
        this.event = event
        this.content = content
        this.changed = modifier
        this.onDispose = node
        this.state = selection
        this.block = block
        this.flags = i
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                // p2 is cast to Number but its value is not used; only the captured flags feed the
                // call.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The lowest bit is set before updateChangedFlags, so captured flags of 6 are
                // passed in as 7.
                val i = ComposeFlags.updateChangedFlags(flags or 1)
                EventContent.render(this.event, changed, content, state as ContentOptions, onDispose as Function1<*, *>, block as Function4<*, *, *, *, *>, composer, i)
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val i = ComposeFlags.updateChangedFlags(flags or 1)
                SelectionContent.render(this.event, content, changed, onDispose as SemanticsNode, state as SelectionState, block as Function3<*, *, *, *>, composer, i)
            }
        }
        return Unit
    }

}
