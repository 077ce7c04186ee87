/*
 * Table of TableSlot objects, each created pointing back at this table, with its size set by two
 * bit counts.
 */
package com.zenritec.app.ui;

public final class LookupTable2 {
    public final TableSource source;
    public final int indexBits;
    public final int mask;
    public final TableSlot[] slots;

    public LookupTable2(TableSource source, int indexBits, int bits) {
        this.source = source;
        this.indexBits = indexBits;
        this.mask = (1 << bits) - 1;
        // The addition happens before the shift, so indexBits 2 and bits 3 give 1 << 5, which is
        // 32 slots, with a mask of 7.
        this.slots = new TableSlot[1 << indexBits + bits];
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new TableSlot(this, null);
        }
    }
}
