package com.zenritec.app.ui;

import kotlin.coroutines.CoroutineContext;

/**
 * Key for a coroutine context element.
 */
public final class CoroutineKeyMarker implements CoroutineContext.Key {
    /**
     * One shared key. Look elements up with INSTANCE so every caller uses the same key object.
     */
    public static final CoroutineKeyMarker INSTANCE = new CoroutineKeyMarker();
}
