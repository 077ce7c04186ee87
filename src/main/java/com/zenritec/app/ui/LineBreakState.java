/*
 * Mutable layout bookkeeping tied to an owning LayoutWidget. The constructor fixes the owner, the
 * line count and the justified flag; the item list, counters, flags and six widget slots are
 * public fields that keep Java defaults until set, with weight starting at zero.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;

public final class LineBreakState {

    public final boolean justified;
    public LayoutWidget first;
    public int index;
    public ArrayList items;
    public float weight = 0.0f;
    public int itemCount;
    public boolean loaded;
    public boolean wrapping;
    public boolean visible;
    public boolean dirty;
    public final int lineCount;
    public final LayoutWidget owner;
    public LayoutWidget second;
    public LayoutWidget third;
    public LayoutWidget fourth;
    public LayoutWidget fifth;
    public LayoutWidget sixth;

    public LineBreakState(LayoutWidget initialData, int lineCount, boolean justified) {
        this.owner = initialData;
        this.lineCount = lineCount;
        this.justified = justified;
    }
}
