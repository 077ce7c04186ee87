package com.zenritec.app.ui

/**
 * Hands every element of the first object argument to the applier.
 */
object ArrayNodeRemover : ElementRenderer(0, 1, 1) {
    override fun apply(
        instruction: CharChunk,
        params: Params<*>,
        layout: Layout2,
        canvas: Canvas3,
        state: State
    ) {
        // Unchecked cast; object 0 must be an array or a ClassCastException is thrown.
        @Suppress("UNCHECKED_CAST")
        val adapter = params as Params<Any?>
        (instruction.getObject(0) as Array<Any?>).forEach(adapter::enterNode)
    }
}
