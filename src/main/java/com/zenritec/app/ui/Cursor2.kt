/*
 * Declares a typed cursor with a nullable current value and a test over any value.
 */
package com.zenritec.app.ui

interface Cursor2<T> {
    fun current(): T?

    fun accepts(value: Any?): Boolean
}
