/*
 * Key compared by its int value, with a lazily created FlowHolder and a shared ZERO instance.
 */
package com.zenritec.app.ui;

public final class IntKey {
    public static final IntKey ZERO;
    public FlowHolder holder;
    public final int value;

    static {
        ZERO = new IntKey(0);
        HashUtils.combine(0, 1, 2, 3, 4);
        IntSets.of(5);
    }

    public IntKey(int value) {
        this.value = value;
    }

    /**
     * Creates the holder on the first call and returns that same one afterwards; there is no
     * locking.
     */
    public FlowHolder getHolder() {
        if (holder == null)
            holder = new FlowHolder(this);
        return holder;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass() && value == ((IntKey) obj).value);
    }

    @Override
    public final int hashCode() {
        // Depends only on value, so keys that are equal under equals share a hash.
        return (((527 + value) * 961 + 1) * 31 + 1) * 961;
    }
}
