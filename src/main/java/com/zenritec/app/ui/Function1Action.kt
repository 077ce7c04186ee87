/*
 * Takes a one-argument function and its OperationInput from the chunk's first two slots and calls
 * it, discarding the result.
 */
package com.zenritec.app.ui

class Function1Action : ElementRenderer(0, 2) {
    override fun execute(data: CharChunk, ir: Params, execResult: Layout2, context: Canvas3, tokenData: State) {
        val action = data.getObject(0) as Function1<OperationInput, Any?>
        val argument = data.getObject(1) as OperationInput
        action.invoke(argument)
    }

    companion object {
        val DEFAULT: Function1Action = Function1Action()
    }
}
