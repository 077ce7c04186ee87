/*
 * An UnsupportedOperationException that carries the missing ValueKey. Its message is "Missing "
 * followed by the key's string form.
 */
package com.zenritec.app.ui;

public final class MissingValueException extends UnsupportedOperationException {
    public final ValueKey missing;

    public MissingValueException( ValueKey missing) {
        this.missing = missing;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.missing;
    }
}
