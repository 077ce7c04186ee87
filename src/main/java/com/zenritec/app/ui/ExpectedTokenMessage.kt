/*
 * Builds, on demand, a message naming the expected literal and the input from start through start
 * + count, which is count + 1 characters.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class ExpectedTokenMessage(val parser: LiteralMatcher, val input: CharSequence, val start: Int, val count: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "Expected ${parser.expected} but got " + input.subSequence(start, start + count + 1).toString()
    }
}
