/*
 * Checked exception, created either with no message or wrapping a cause.
 */
package com.zenritec.app.ui;

public final class LoadException extends Exception {

    public LoadException() {
        super();
    }

    public LoadException(final Throwable cause) {
        super(cause);
    }
}
