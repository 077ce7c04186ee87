/*
 * Holds a slot reuse policy and three callbacks created with this controller and the tags 2, 0 and
 * 1, plus a layout that is set later. requireLayout returns that layout, or throws
 * IllegalArgumentException while it is still null.
 */
package com.zenritec.app.ui;

public final class SubcomposeLayoutController {
    public final SubcomposeCallback disposeCallback;
    /**
     * The constructor does not set this field, so it stays null until assigned from outside.
     */
    public LayoutNodeState layout;
    public final SlotReusePolicy owner;
    public final SubcomposeCallback precomposeCallback;
    public final SubcomposeCallback reusableSlotsCallback;

    public SubcomposeLayoutController(SlotReusePolicy owner) {
        this.owner = owner;
        this.reusableSlotsCallback = new SubcomposeCallback(this, 2);
        this.precomposeCallback = new SubcomposeCallback(this, 0);
        this.disposeCallback = new SubcomposeCallback(this, 1);
    }

    public final LayoutNodeState requireLayout() {
        LayoutNodeState layoutNodeState = this.layout;
        if (layoutNodeState != null) {
            return layoutNodeState;
        }
        throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
    }
}
