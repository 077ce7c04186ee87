/*
 * Setter callback chosen by id: a String value sets flag to true, and any other id takes a
 * nullable PlaybackState2 and sets flag to null.
 */
package com.zenritec.app.ui

/**
 * Stores the argument in [state] and updates [flag].
 */
class StateSetter(
    @JvmField val state: MutableStateHolder<Any?>,
    @JvmField val flag: MutableStateHolder<Any?>,
    @JvmField val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // The cast throws on null or a non-String value before any state is written.
                value as String
                state.value = value
                flag.value = true
            }

            else -> {
                value as PlaybackState2?
                state.value = value
                flag.value = null
            }
        }
    }
}
