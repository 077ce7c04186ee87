/*
 * Iterates three views of a store whose backing map holds a value collection per key, and keeps
 * the store's totalSize count in step on removal. Mode 0 walks backing-map entries and returns
 * wrapped entries, mode 1 returns keys, and mode 2 walks one key's values. expected carries state
 * from next to remove: the last entry's collection in mode 0 and the last entry in mode 1. In mode
 * 2 it is the values collection captured at construction, which hasNext and next compare against.
 */
package com.zenritec.app.ui;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class WrappedIterator implements Iterator {
    public final Iterator delegate;
    public final int mode;
    public final Object owner;
    public Object expected;

    public WrappedIterator(KeySetView keySetView, Iterator iterator) {
        this.mode = 1;
        this.delegate = iterator;
        this.owner = keySetView;
    }

    /**
     * Refreshes the owner and compares by identity: if values is now a different collection object
     * from the one captured, iteration stops with ConcurrentModificationException, even when the
     * contents are equal.
     */
    public void checkForComodification() {
        WrappedValues wrappedValues = (WrappedValues) this.owner;
        wrappedValues.refresh();
        if (wrappedValues.values != (Collection) this.expected) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            // Only mode 2 checks for a replaced collection before delegating.
            default:
                checkForComodification();
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                // The collection is kept so that remove can subtract its size and clear it after
                // the backing-map entry is removed.
                this.expected = (Collection) entry.getValue();
                return ((EntryMapView) this.owner).wrapEntry(entry);
            case 1:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                // expected starts null in modes 0 and 1, so calling remove before the first next
                // fails the state check.
                this.expected = entry2;
                return entry2.getKey();
            default:
                checkForComodification();
                return this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                Preconditions2.checkState("no calls to next() since the last call to remove()", (Collection) this.expected != null);
                this.delegate.remove();
                MultimapStore store = ((EntryMapView) this.owner).store;
                int size = ((Collection) this.expected).size();
                // For example, totalSize 10 with a three-value key drops to 7, and clearing the
                // collection empties it for anything else that holds it.
                store.totalSize -= size;
                ((Collection) this.expected).clear();
                // Resetting expected makes a second remove without an intervening next fail the
                // check above.
                this.expected = null;
                return;
            case 1:
                Preconditions2.checkState("no calls to next() since the last call to remove()", (Map.Entry) this.expected != null);
                // The value collection is taken from the entry before the delegate removes that
                // entry.
                Collection collection = (Collection) ((Map.Entry) this.expected).getValue();
                this.delegate.remove();
                MultimapStore keyStore = ((KeySetView) this.owner).store;
                int removed = collection.size();
                keyStore.totalSize -= removed;
                collection.clear();
                this.expected = null;
                return;
            default:
                this.delegate.remove();
                WrappedValues wrappedValues = (WrappedValues) this.owner;
                // Mode 2 removes a single value, so the count drops by exactly one before cleanUp
                // runs on the owner.
                wrappedValues.store.totalSize--;
                wrappedValues.cleanUp();
                return;
        }
    }

    /**
     * Mode 0 builds its own iterator over the entry set of backingMap.
     */
    public WrappedIterator(EntryMapView entryMapView) {
        this.mode = 0;
        this.owner = entryMapView;
        this.delegate = entryMapView.backingMap.entrySet().iterator();
    }

    /**
     * Mode 2 with a caller-supplied list iterator; the current values collection is captured for
     * later identity checks.
     */
    public WrappedIterator(WrappedValues wrappedValues, ListIterator listIterator) {
        this.mode = 2;
        this.owner = wrappedValues;
        this.expected = wrappedValues.values;
        this.delegate = listIterator;
    }

    public WrappedIterator(WrappedValues wrappedValues) {
        this.mode = 2;
        this.owner = wrappedValues;
        Collection collection = wrappedValues.values;
        this.expected = collection;
        // A List gets a ListIterator, and any other collection a plain Iterator.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }
}
