/*
 * Captures a composable lambda, nine arguments and the changed flags, so the lambda can be called
 * again later with the same arguments. On invoke, the first parameter supplies the Composer and
 * the second is unboxed as an Integer.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda3 implements Function2 {
    public final int changed;
    public final ComposableLambda2 function;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;

    public RecomposeLambda3(
        ComposableLambda2 function,
        Object arg1,
        Object arg2,
        Object arg3,
        Object arg4,
        Object arg5,
        Object arg6,
        Object arg7,
        Object arg8,
        Object arg9,
        int changed
    ) {
        this.function = function;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on are BitmaskUtil.updateChangedFlags applied to the captured value,
        // with bit 0 set by the OR; for example, if the helper returns 6, the lambda receives 7.
        this.function.invoke(
            this.arg1,
            this.arg2,
            this.arg3,
            this.arg4,
            this.arg5,
            this.arg6,
            this.arg7,
            this.arg8,
            this.arg9,
            composer,
            BitmaskUtil.updateChangedFlags(this.changed) | 1
        );
        return Unit.INSTANCE;
    }
}
