/*
 * Base callback for data-change events: subclasses must handle removals and state changes, range
 * changes fall back to onChanged, and other events do nothing.
 */
package com.zenritec.app.ui;

public abstract class AdapterDataObserver {
    public void onChanged() {
    }

    public void onItemRangeChanged(int i, int i2, Object obj) {
        onChanged();
    }

    public void onItemRangeInserted(int i, int i2) {
    }

    public void onItemRangeMoved(int i, int i2) {
    }

    public abstract void onItemRangeRemoved(int i, int i2);

    public abstract void onStateChanged();

    public void onInvalidated() {
    }
}
