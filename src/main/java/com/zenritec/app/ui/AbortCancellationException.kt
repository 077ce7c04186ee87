package com.zenritec.app.ui

import java.util.concurrent.CancellationException

/**
 * fillInStackTrace is final, so subclasses cannot restore stack capture.
 */
public abstract class AbortCancellationException(message: String? = null) : CancellationException(message) {
    // No stack trace is captured for this exception.
    final override fun fillInStackTrace(): Throwable {
        stackTrace = BoxLayout.EMPTY_STACK_TRACE
        return this
    }

}
