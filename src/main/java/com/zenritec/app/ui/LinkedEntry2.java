/*
 * Immutable key-value pair implementing Map.Entry, with prev and next links so entries can be
 * chained into a doubly linked list; equality and hash are built from both key and value.
 */
package com.zenritec.app.ui;

import java.util.Map;

public final class LinkedEntry2 implements Map.Entry {
    public final Object key;
    public final Object value;
    /**
     * The links are the only mutable state on an entry; key and value stay fixed.
     */
    public LinkedEntry2 prev;
    public LinkedEntry2 next;

    public LinkedEntry2(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another LinkedEntry2 can be equal, not other Map.Entry types; a null key or value
        // on this entry makes equals and hashCode throw NullPointerException.
        if (!(obj instanceof LinkedEntry2)) {
            return false;
        }
        LinkedEntry2 entry = (LinkedEntry2) obj;
        return this.key.equals(entry.key) && this.value.equals(entry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
