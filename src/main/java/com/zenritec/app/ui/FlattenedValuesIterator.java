/*
 * Walks every element of every collection stored as a value in the ItemSet's map. It takes the map
 * entries in order and drains each collection before moving to the next entry. A removal goes
 * through the inner iterator and drops the map entry once its collection is empty. It also
 * decrements the ItemSet's size counter, which is shared state that must stay equal to the total
 * element count.
 */
package com.zenritec.app.ui;

import java.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class FlattenedValuesIterator implements Iterator {

    public final ItemSet itemSet;
    public Iterator currentIterator;

    public Object currentKey;

    public Collection currentCollection;
    public final Iterator outerIterator;

    public FlattenedValuesIterator(ItemSet itemSet) {
        this.itemSet = itemSet;
        this.outerIterator = itemSet.map.entrySet().iterator();
        this.currentKey = null;
        this.currentCollection = null;
        // Starting from an empty iterator makes the first call to next() pull the first map entry.
        this.currentIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return this.outerIterator.hasNext() || this.currentIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves to the next entry only when the current collection is used up.
        if (!this.currentIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)this.outerIterator.next();
            this.currentKey = entry.getKey();
            this.currentCollection = (Collection)entry.getValue();
            this.currentIterator = this.currentCollection.iterator();
        }
        Object object = this.currentIterator.next();
        return object;
    }

    @Override
    public final void remove() {
        this.currentIterator.remove();
        // remove() needs a prior call to next(), because next() is what sets currentCollection.
        Objects.requireNonNull(this.currentCollection);
        if (((Collection)this.currentCollection).isEmpty()) {
            this.outerIterator.remove();
        }
        --this.itemSet.size;
    }
}
