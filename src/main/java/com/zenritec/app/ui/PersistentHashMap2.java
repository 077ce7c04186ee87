/*
 * Immutable hash map backed by a tree of HashNode objects and a stored entry count. Lookups hash
 * the key, with null hashing to 0, and search from the root at shift 0. put asks the root for a
 * changed node and wraps it in a new map, and the entry, key and value views are built afresh on
 * each call.
 */
package com.zenritec.app.ui;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.AbstractMap;

public class PersistentHashMap2 extends AbstractMap implements PersistentMapBase {
    public static final CompanionHelper companion = new CompanionHelper(null);
    public static final PersistentHashMap2 EMPTY;
    public final HashNode root;
    public final int size;

    @Override
    public final Set getEntries() {
        return new EntrySet(this, 0);
    }

    @Override
    public Object get(Object key) {
        int hashCode = key != null ? key.hashCode() : 0;
        return this.root.get(hashCode, 0, key);
    }

    @Override
    public PersistentMapBase.Builder builder() {
        return newBuilder();
    }

    @Override
    public boolean containsKey(Object key) {
        int hashCode = key != null ? key.hashCode() : 0;
        return this.root.containsKey(hashCode, 0, key);
    }

    @Override
    public final Set getKeys() {
        return new EntrySet(this, 1);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Collection getValues() {
        return new ValueCollection(this);
    }

    public MapBuilder2 newBuilder() {
        return new MapBuilder2(this);
    }

    public final PersistentHashMap2 put(Object key, Updater updater) {
        int hashCode = key != null ? key.hashCode() : 0;
        NodeResult result = this.root.put(key, hashCode, updater, 0);
        // A null result from the root returns this same instance; otherwise size changes by
        // sizeDelta, so 3 entries with a delta of 1 give a map of size 4.
        if (result == null) {
            return this;
        }
        return new PersistentHashMap2((HashNode) result.node, size() + result.sizeDelta);
    }

    public PersistentHashMap2(HashNode node, int size) {
        this.root = node;
        this.size = size;
    }

    static {
        HashNode.COMPANION.getClass();
        // EMPTY uses HashNode.EMPTY as its root with size 0.
        EMPTY = new PersistentHashMap2(HashNode.EMPTY, 0);
    }
}
