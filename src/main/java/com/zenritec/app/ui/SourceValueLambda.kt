package com.zenritec.app.ui

// Reads from `counter`: its value source when `kind` is 0, otherwise its integer source as a float.
class SourceValueLambda(val kind: Int, val counter: IndexCounter) : () -> Any? {
    /**
     * Any nonzero kind reads the integer source.
     */
    override fun invoke(): Any? = if (kind == 0) counter.valueSource.read() else counter.intSource.readInt().toFloat()
}
