package com.zenritec.app.ui

/**
 * A common interface for operations that can be cancelled.
 */
fun interface Cancelable {
    /**
     * Cancels the operation.
     */
    fun cancel()
}
