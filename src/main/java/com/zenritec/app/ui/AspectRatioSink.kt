/*
 * Experimental contract that joins a float holder and a mutable float state holder and adds a
 * float setter.
 */
package com.zenritec.app.ui

@Experimental
interface AspectRatioSink : FloatValueHolder, MutableStateHolder<Float> {
    fun setFloatValue(value: Float)
}
