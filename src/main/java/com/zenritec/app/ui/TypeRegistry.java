/*
 * Stores decode chains keyed by a triple of classes, adding entries while holding a lock on the
 * entry map. A null chain is replaced by one shared empty chain, built once from Object classes
 * with a single step and no further entries, so stored values are never null.
 */
package com.zenritec.app.ui;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    public static final DecodeChain EMPTY_CHAIN;
    public final ArrayKeyMap entries = new ArrayKeyMap();
    public final AtomicReference cachedValue = new AtomicReference(null);

    static {
        HarmonyHelper harmonyHelper = new HarmonyHelper(26);
        EMPTY_CHAIN = new DecodeChain(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, harmonyHelper, null)), null);
    }

    public final void register(Class cls, Class cls2, Class cls3, DecodeChain decodeChain) {
        // Locking on the entry map makes concurrent register calls update it one at a time.
        synchronized (this.entries) {
            TripleClassKey key = new TripleClassKey(cls, cls2, cls3);
            ArrayKeyMap map = this.entries;
            // A missing chain is stored as the empty placeholder.
            if (decodeChain == null) {
                decodeChain = EMPTY_CHAIN;
            }
            map.put(key, decodeChain);
        }
    }
}
