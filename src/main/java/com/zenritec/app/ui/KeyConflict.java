/*
 * Holds a key and the two values that collided under it. duplicateKeyException builds the error
 * but does not throw it; for example, key a with 1 and 2 gives "Multiple entries with same key:
 * a=1 and a=2".
 */
package com.zenritec.app.ui;

public final class KeyConflict {
    public final Object key;
    public final Object oldValue;

    public final Object newValue;

    public KeyConflict(Object key, Object oldValue, Object newValue) {
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.oldValue + " and " + this.key + "=" + this.newValue);
    }
}
