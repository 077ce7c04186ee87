/*
 * Creates concurrent hash maps with a given starting capacity, typed to the caller's key and
 * value.
 */
package com.zenritec.app.ui;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import androidx.annotation.NonNull;

public abstract class CacheMapFactory {
    @NonNull
    public static final <K, V> Map<K, V> createMapForCache(int initialCapacity) {
        return new ConcurrentHashMap(initialCapacity);
    }
}
