/*
 * Renderer operation that stores a chunk's value in the layout at its current position and the
 * chunk's index, attaching the new value to the canvas first.
 */
package com.zenritec.app.ui

class DefaultNodeHolder(primary: Int, secondary: Int) : ElementRenderer(primary, secondary) {
    companion object {
        @JvmField
        val DEFAULT = DefaultNodeHolder(primary = 1, secondary = 1)
    }

    override fun onExecute(chunk: CharChunk, params: Params, layout: Layout2, canvas: Canvas3, state: State) {
        val value = chunk.getValue(0)
        val index = chunk.getInt(0)
        if (value != null && value is TrackedValue) canvas.attach(value)
        val previous = layout.update(layout.position, index, value)
        // Whatever was replaced is released: a TrackedValue is detached from the canvas, while an
        // ObserverHandle is disposed.
        if (previous is TrackedValue) canvas.detach(previous) else if (previous is ObserverHandle) previous.dispose()
    }
}
