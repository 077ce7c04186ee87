/*
 * Mutable Int state that also exposes a read-only count.
 */
package com.zenritec.app.ui

@StableApi
interface IntSupplier : MutableState3<Int> {
    val count: Int
}
