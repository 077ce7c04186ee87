/*
 * Captures an expanded flag, modifier, enabled flag and sheet state, so that invoking it with a
 * Composer renders BottomSheetHost again with those same values and returns Unit.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetRoot implements Function2 {
    public final boolean expanded;
    public final Modifier modifier;
    public final boolean enabled;
    public final SheetStateHolder sheetState;

    public BottomSheetRoot(boolean expanded, Modifier modifier, boolean enabled, SheetStateHolder sheetState, int flags) {
        this.expanded = expanded;
        this.modifier = modifier;
        this.enabled = enabled;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object o1, Object o2)
    {
        Composer composer = (Composer) o1;
        // The flag word comes from SpacerKt.updateChangedFlags(49) on every call, so each replay
        // uses the same input.
        int v = SpacerKt.updateChangedFlags(49);
        BottomSheetHost.render(this.expanded, this.modifier, this.enabled, this.sheetState, composer, v);
        return Unit.INSTANCE;
    }
}
