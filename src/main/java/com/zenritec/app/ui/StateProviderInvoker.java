/*
 * Zero-argument function that returns the ListState's current value, reading it fresh on every
 * call.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function0;

public final class StateProviderInvoker implements Function0 {
    public final ListState provider;

    public StateProviderInvoker(ListState provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return provider.currentValue();
    }
}
