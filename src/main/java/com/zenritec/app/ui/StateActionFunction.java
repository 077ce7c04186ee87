/*
 * Captures the arguments of a VideoScreens.ShowTitledSection call and replays that call with a
 * composer when invoked as a Function2.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateActionFunction implements Function2 {
    public final VectorImage owner;
    public final String label;
    public final long timeoutMillis;
    public final Function0 action;
    public final int mode;

    /**
     * Parameter order differs from field order; mode serves as the changed bitmask for the
     * replayed call.
     */
    public StateActionFunction(int mode, long timeout, VectorImage owner, String label, Function0 action) {
        this.owner = owner;
        this.label = label;
        this.timeoutMillis = timeout;
        this.action = action;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Composer composerInstance = (Composer) composer;
        ((Integer) intValue).intValue();
        // Bit 1 is set on mode before BitmaskUtil.updateChangedFlags; the incoming integer is
        // unboxed but otherwise not used.
        VideoScreens.ShowTitledSection(BitmaskUtil.updateChangedFlags(this.mode | 1), this.timeoutMillis, composerInstance, this.owner, this.label, this.action);
        return Unit.INSTANCE;
    }
}
