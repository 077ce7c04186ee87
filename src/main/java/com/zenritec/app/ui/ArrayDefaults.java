/*
 * Holds a shared zero-length long array for callers needing one.
 */
package com.zenritec.app.ui;

public abstract class ArrayDefaults {
    public static final long[] EMPTY_ARRAY;

    static {
        new LongValueList(0);
        EMPTY_ARRAY = new long[0];
    }
}
