/*
 * Provides one shared holder with an atomic reference that starts empty, plus a shared empty state
 * built from null.
 */
package com.zenritec.app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public static final StateHolder instance = new StateHolder();
    public static final HolderState emptyState = new HolderState(null);
    public final AtomicReference current = new AtomicReference();
}
