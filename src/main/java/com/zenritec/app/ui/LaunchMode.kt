/*
 * Wraps an Int in a value class with three named values, 0, 1 and 2. The private constructor stops
 * other values from being created outside the class.
 */
package com.zenritec.app.ui

/**
 * A mode that is blocking, optional or async.
 */
@JvmInline
value class LaunchMode private constructor(val value: Int) {
    companion object {
        val Blocking = LaunchMode(0)

        val Optional = LaunchMode(1)

        val Async = LaunchMode(2)
    }

    /**
     * Any other value prints as Invalid(value=n).
     */
    override fun toString(): String =
        when (value) {
            Blocking.value -> "Blocking"
            Optional.value -> "Optional"
            Async.value -> "Async"
            else -> "Invalid(value=$value)"
        }
}
