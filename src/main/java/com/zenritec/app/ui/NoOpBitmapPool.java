/*
 * Image cache store that keeps nothing: puts, clears and trims are ignored and every lookup
 * returns null, so each get misses.
 */
package com.zenritec.app.ui;

import android.graphics.Bitmap;

import java.util.Map;

public final class NoOpBitmapPool implements ImageCacheStore {

    @Override
    public final void clearMemory() {
    }

    @Override
    public final ImageCache.CachedValue get(ImageCache.KeyValueEntry key) {
        return null;
    }

    @Override
    public final void put(ImageCache.KeyValueEntry key, Bitmap bitmap, Map extras, int bitmapSize) {
    }

    @Override
    public final void trimMemory(int level) {
    }
}
