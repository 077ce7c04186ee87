/*
 * Zero-argument function that reads the holder's value when invoked, passes it to the callback and
 * returns Unit.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackThunk implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final HistoryEntity holder;

    public StringCallbackThunk(Function1 callback, HistoryEntity holder, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches behave the same; mode changes only the local variable name. Because the
        // value is read at call time, any change made to holder.value after construction is seen.
        switch (this.mode) {
            case 0:
                String currentFileUri = this.holder.value;
                this.callback.invoke(currentFileUri);
                return Unit.INSTANCE;
            default:
                String folderUri = this.holder.value;
                this.callback.invoke(folderUri);
                return Unit.INSTANCE;
        }
    }
}
