/*
 * Entry-set view over an immutable map, backed by a prebuilt entry list. Iteration from index 0,
 * copying into an array and the backing list all delegate to that list, while size is read from
 * the map's count.
 */
package com.zenritec.app.ui;

public final class ImmutableEntrySet extends TableSizing {
    public final transient ImmutableMapBase map;
    public final transient EntryListView entryList;

    public ImmutableEntrySet(ImmutableMapBase immutableMapBase, EntryListView entryListView) {
        this.map = immutableMapBase;
        this.entryList = entryListView;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership looks the argument up as a key in the map and checks for a non-null result,
        // without scanning the entry list.
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableList getBackingList() {
        return this.entryList;
    }

    @Override
    public final int copyTo(int i, Object[] objArr) {
        return this.entryList.copyTo(i, objArr);
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final ReadOnlyIterator entryIterator() {
        return this.entryList.listIterator(0);
    }

    @Override
    public final int size() {
        // Casts the map to CompactImmutableMap, so only maps of that type work here.
        return ((CompactImmutableMap) this.map).count;
    }
}
