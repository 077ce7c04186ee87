/*
 * Immutable holder pairing an int position with a time in milliseconds and an enabled flag.
 */
package com.zenritec.app.ui;

public final class SheetTiming {
    public final boolean enabled;
    public final long timeMillis;
    public final int position;

    /**
     * Parameters arrive as position, time, flag, in a different order from the field declarations.
     */
    public SheetTiming(int y, long j, boolean z) {

        this.timeMillis = j;
        this.enabled = z;
        this.position=y;
    }
}
