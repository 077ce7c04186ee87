/*
 * Exposes Buffer2.minIntrinsicHeight as a function reference object that passes the receiver and
 * integer through unchanged.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.FunctionReferenceImpl

object MinHeightReference :
    FunctionReferenceImpl(2, Buffer2::class.java, "minIntrinsicHeight", "minIntrinsicHeight(I)I", 0),
    (Buffer2, Int) -> Int {
    override fun invoke(receiver: Buffer2, value: Int): Int = receiver.minIntrinsicHeight(value)
}
