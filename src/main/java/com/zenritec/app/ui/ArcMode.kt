/*
 * Inline Int wrapper; the private constructor lets only the companion create instances, such as
 * DEFAULT_WIDTH.
 */
package com.zenritec.app.ui

import kotlin.jvm.JvmInline

@JvmInline
value class ArcMode private constructor(@Suppress("unused") private val value: Int) {
    companion object {
        val DEFAULT_WIDTH = ArcMode(4)
    }
}
