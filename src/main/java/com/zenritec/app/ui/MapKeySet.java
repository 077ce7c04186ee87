/*
 * Live Set view over an ArrayMap: queries, removals and iteration go straight to the map, so
 * changes show in both directions. add and addAll throw UnsupportedOperationException. Equality
 * and hashing follow the Set contract using the map's size and its elements at each index, and
 * both toArray forms copy those elements in index order.
 */
package com.zenritec.app.ui;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    /**
     * The backing map. The view keeps no state of its own, so every answer reflects the map at
     * call time.
     */
    public final ArrayMap map;

    public MapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Empties the whole backing map, not a copy.
     */
    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        this.map.clear();
    }

    /**
     * Membership is answered by the map's containsKey.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        // The same instance is equal at once. Otherwise only another Set of equal size whose
        // members are all found by the map's containsAll is equal.
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    if (arrayMap.size == set.size() && arrayMap.containsAll(set)) {
                        return true;
                    }
                } catch (ClassCastException | NullPointerException unused) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        ArrayStorage arrayStorage = this.map;
        int i = 0;
        // Sums element hash codes, counting null as 0, as the Set contract requires so equal sets
        // hash alike. For example, elements hashing to 3 and 7 plus a null give 10.
        for (int i2 = arrayStorage.size - 1; i2 >= 0; i2--) {
            Object elementAt = arrayStorage.elementAt(i2);
            i += elementAt == null ? 0 : elementAt.hashCode();
        }
        return i;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        ArrayStorage arrayStorage = this.map;
        // Finds the index with indexOf and removes that map entry. Returns false and changes
        // nothing when the object is absent.
        int indexOf = arrayStorage.indexOf(obj);
        if (indexOf >= 0) {
            arrayStorage.removeAt(indexOf);
            return true;
        }
        return false;
    }

    /**
     * Bulk removal and retention are done by the map's own helpers, so the map decides what
     * matches.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        return this.map.retainAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        ArrayStorage arrayStorage = this.map;
        int i = arrayStorage.size;
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayStorage.elementAt(i2);
        }
        return objArr;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        ArrayStorage arrayStorage = this.map;
        int i = arrayStorage.size;
        // A too-small array is replaced by a new one of the same component type sized to fit. For
        // example, a String[0] passed for 3 elements becomes a new String[3].
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = arrayStorage.elementAt(i2);
        }
        // A larger array gets null just after the last copied element, so callers can find the
        // end. For example, size 2 in a length-5 array sets index 2 to null and leaves later slots
        // untouched.
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
