/*
 * Two-argument composable lambda that holds a content slot and seventeen styling and behaviour
 * values. When invoked with a Composer and an integer flag word, it either takes the L branch or
 * calls the content slot. In the second case it passes content a new composable lambda that wraps
 * all seventeen values in a ComposeContentInner. The lambda keeps no state besides its final
 * fields.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda2 implements Function2 {
    public final Function1 onClick;
    public final Density alignment;
    public final LayoutScope scope;
    public final TextFieldState colors;
    public final ComposeModifier leadingModifier;
    public final ComposeModifier trailingModifier;
    public final Elevation elevation;
    public final TextFieldSelectionManager contentPadding;
    public final int heightPx;
    public final int widthPx;
    public final TextStyle typography;
    public final TextFieldOutput output;
    public final Function3 content;
    public final ComposeModifier startModifier;
    public final ComposeModifier endModifier;
    public final boolean enabled;
    public final OrientedValue shape;
    public final TextTransformation textStyle;

    /**
     * The argument order differs from the field order, and every value except content is passed
     * unchanged to ComposeContentInner.
     */
    public ComposeContentLambda2(Function3 content, TextFieldState colors, TextStyle typography, int widthPx, int heightPx, OrientedValue shape, TextFieldOutput output, TextTransformation textStyle, ComposeModifier leadingModifier, ComposeModifier trailingModifier, ComposeModifier startModifier, ComposeModifier endModifier, Elevation elevation, TextFieldSelectionManager contentPadding, boolean enabled, Function1 onClick, LayoutScope scope, Density alignment) {
        this.content = content;
        this.colors = colors;
        this.typography = typography;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.shape = shape;
        this.output = output;
        this.textStyle = textStyle;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.startModifier = startModifier;
        this.endModifier = endModifier;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.onClick = onClick;
        this.scope = scope;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // s receives bit 0 of the flags and whether the low two bits differ from 2. For example,
        // flags 3 give (1, true) and flags 2 give (0, false).
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            TraceState traceState = ComposeTrace.state;
            // Each call builds a new inner lambda under the fixed key -44346382 and hands it to
            // content with the composer and a constant flag word of 6.
            this.content.invoke(
                    ComposableLambdas.create(-44346382, new ComposeContentInner(this.colors, this.typography, this.widthPx, this.heightPx, this.shape, this.output, this.textStyle, this.leadingModifier, this.trailingModifier, this.startModifier, this.endModifier, this.elevation, this.contentPadding, this.enabled, this.onClick, this.scope, this.alignment), composer), composer, Integer.valueOf(6));
        } else {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}
