/*
 * Element that forwards attach to a wrapped delegate. fold applies the function once to the
 * accumulator and this element, while any and plus are handled by GeneralUtils helpers.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingContextElement implements ContextElement {
    public final ContextDelegate delegate;

    public DelegatingContextElement(ContextDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A single element folds in one call, so fold(acc, f) returns f(acc, this).
     */
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final void attach(Scope scope) {
        this.delegate.attach(scope);
    }

    @Override
    public final boolean any(Function1 function1) {
        return GeneralUtils.matchesFilter(this, function1);
    }

    @Override
    public final ComposeModifier plus(ComposeModifier composeModifier) {
        return GeneralUtils.chainFilters(this, composeModifier);
    }
}
