package com.zenritec.app.ui

import java.util.concurrent.CancellationException

/**
 * Cancellation exception that does not capture a stack trace.
 */
abstract class StacklessCancellationException(message: String? = null) : CancellationException(message) {

    /**
     * Skips walking the stack, which makes construction cheap. The trace is always
     * StackTraces.empty.
     */
    final override fun fillInStackTrace(): Throwable {
        stackTrace = StackTraces.empty
        return this
    }
}
