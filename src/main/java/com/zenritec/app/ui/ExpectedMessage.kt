/*
 * Builds a deferred error message from the marker's description and the text from start to end,
 * reading end only when invoked.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Ref

class ExpectedMessage(
    @JvmField val marker: TaggedMarker,
    @JvmField val sequence: CharSequence,
    @JvmField val start: Int,
    @JvmField val end: Ref.IntRef,
) : () -> String {

    override fun invoke(): String {
        return "Expected " + marker.description + " but got " + sequence.subSequence(start, end.element).toString()
    }
}
