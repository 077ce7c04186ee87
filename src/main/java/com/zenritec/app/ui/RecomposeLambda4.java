/*
 * Captures every argument of a composable render call so that the call can be replayed with a new
 * Composer. invoke casts its first argument to Composer, discards the second integer, recomputes
 * the two changed-flag words and forwards everything to StringResolver.render, returning Unit.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda4 implements Function2 {
    public final CompositionTarget composition;
    public final ComposeModifier modifier;
    public final AnimationSpecConfig animationSpec;
    public final RowArrangement typography;
    public final TransferSession colors;
    public final ContentPaddingValues shapes;
    public final Flinger contentColor;
    public final boolean enabled;
    public final TimedSource layoutOptions;
    public final Function1 onChange;
    public final int startIndex;
    public final int count;
    public final int flags;

    /**
     * Parameters arrive in a different order from the field declarations, and render receives them
     * in this parameter order.
     */
    public RecomposeLambda4(CompositionTarget composition, ComposeModifier modifier, TransferSession colors, ContentPaddingValues shapes, RowArrangement typography, AnimationSpecConfig animationSpec, Flinger contentColor, boolean enabled, TimedSource layoutOptions, Function1 onChange, int startIndex, int count, int flags) {
        this.composition = composition;
        this.modifier = modifier;
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.animationSpec = animationSpec;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.layoutOptions = layoutOptions;
        this.onChange = onChange;
        this.startIndex = startIndex;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // startIndex serves as the first flag word, with its lowest bit forced on, so 6 becomes 7
        // before the update.
        int changed = BitmaskUtil.updateChangedFlags(this.startIndex | 1);
        // count is used as the second flag word and is passed on without forcing any bit.
        int changed1 = BitmaskUtil.updateChangedFlags(this.count);
        StringResolver.render(this.composition, this.modifier, this.colors, this.shapes, this.typography, this.animationSpec, this.contentColor, this.enabled, this.layoutOptions, this.onChange, composer, changed, changed1, this.flags);
        return Unit.INSTANCE;
    }
}
