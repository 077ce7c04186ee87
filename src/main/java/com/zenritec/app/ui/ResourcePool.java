/*
 * Keeps one store object whose type depends on how the pool was built: a state map of measured
 * pages for kind 3, a bounded queue for the other int kinds, or any object passed in directly.
 * Most methods cast store to the type they need, so calling one that does not match the store's
 * type throws ClassCastException. Subclasses supply the layout, measurer and placeable factories.
 */
package com.zenritec.app.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ResourcePool implements AnimatableSource, ItemSource {
    public final int kind;
    public final Object store;

    public ResourcePool(Object store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    public ResourcePool(int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.store = StateFactory.create();
                break;
            default:
                char[] chars = CharTables.CHARS;
                // The queue starts with room for 20 items, the same limit that recycle enforces.
                this.store = new ArrayDeque(20);
                break;
        }
    }

    /**
     * Returns the list cached for index if there is one; otherwise it loads the page, measures
     * each item with the given constraints, caches the result and returns it. Later calls for that
     * index get the first result whatever constraints they pass.
     */
    public List getPlaceables(PageLoader pageLoader, int index, long constraints) {
        MutableState2 mutableState2 = (MutableState2) this.store;
        List list = (List) mutableState2.get(index);
        if (list != null) {
            return list;
        }
        List listLoadPage = pageLoader.loadPage(index);
        int size = listLoadPage.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(((MeasureTarget) listLoadPage.get(i2)).measure(constraints));
        }
        mutableState2.set(index, arrayList);
        return arrayList;
    }

    public void recycle(PooledItem item) {
        ArrayDeque arrayDeque = (ArrayDeque) this.store;
        // Once 20 items are queued, further items are dropped, so the pool holds at most 20.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(item);
        }
    }

    public abstract EntryHost createLayout();

    public abstract EntryHost createMeasurer();

    public abstract Indexable createPlaceable(int i, int i2, int i3, long j);

    @Override
    public boolean isStatic() {
        List list = (List) this.store;
        // Static when there are no keyframes, or exactly one keyframe that is itself static; two
        // or more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((KeyframeValue) list.get(0)).isStatic());
    }

    @Override
    public List getItems() {
        return (List) this.store;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.store;
                // An empty list produces an empty string rather than "values=[]".
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
