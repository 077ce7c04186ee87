/*
 * Reads two objects from the chunk, casts the second to a two-argument function, and passes both
 * to ir.applyValue; the other parameters go unused.
 */
package com.zenritec.app.ui

class BinaryFunctionAction : ElementRenderer(0, 2) {
    override fun execute(data: CharChunk, ir: Params, execResult: Layout2, context: Canvas3, tokenData: State) {
        val a1 = data.getObject(0)
        val a2 = data.getObject(1) as Function2<Any, Any, Any>
        ir.applyValue(a1, a2)
    }

    companion object {
        val DEFAULT: BinaryFunctionAction = BinaryFunctionAction()
    }
}
