package com.zenritec.app.ui

/**
 * Stage that hands the element in the first object slot of the chunk to the layout.
 */
object SingleArgumentStage : ElementRenderer(childrenStage = 1) {

    override fun execute(
        chunk: CharChunk,
        params: Params,
        layout: Layout2,
        canvas: Canvas3,
        state: State
    ) {
        // Object slot 0 must hold an Element, or the cast throws ClassCastException.
        val element = chunk.getObject(0) as Element
        layout.moveTo(layout.locate(element))
    }
}
