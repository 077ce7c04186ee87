/*
 * Renders by casting the chunk's first element to ObserverHandle and registering it with the
 * canvas; another type throws ClassCastException, and INSTANCE is shared.
 */
package com.zenritec.app.ui

class ClipPositioner : ElementRenderer {
    constructor(left: Int, top: Int, right: Int) : super(left, top, right)

    override fun render(chunk: CharChunk, params: Params, layout: SlotLayout, canvas: ObserverRegistry, state: State) {
        val loadedImage = chunk.get(0) as ObserverHandle
        canvas.register(loadedImage)
    }

    companion object {
        @JvmField
        val INSTANCE = ClipPositioner(0, 1, 1)
    }
}
