/*
 * Holds the arguments of a SelectableItem call and replays that call with a composer when invoked
 * as a Function2.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRestartAction implements Function2 {
    public final boolean enabled;
    public final Function0 onEvent;
    public final ComposeModifier state;
    public final boolean focused;
    /**
     * Start and end times, passed through to SelectableItem unchanged.
     */
    public final long startMillis;
    public final long endMillis;
    public final ComposableLambda2 shape;
    public final int changedFlags;

    public ComposableRestartAction(boolean enabled, Function0 onEvent, ComposeModifier state, boolean focused, long startMillis, long endMillis, ComposableLambda2 shape, int changedFlags) {
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.state = state;
        this.focused = focused;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Composer composerInstance = (Composer) composer;
        ((Integer) intValue).intValue();
        // Only the stored changedFlags is reused, with bit 1 set before the update; the incoming
        // integer is unboxed but not otherwise used.
        int nextChanged = BitmaskUtil.updateChangedFlags(this.changedFlags | 1);
        SelectableItemKt.SelectableItem(this.enabled, this.onEvent, this.state, this.focused, this.startMillis, this.endMillis, this.shape, composerInstance, nextChanged);
        return Unit.INSTANCE;
    }
}
