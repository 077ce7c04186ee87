/*
 * Option bundle holding a tree builder, an error tracker, parse settings, a buffer size and a
 * mapping table created on first use. clone goes through the copy constructor, which builds a new
 * builder and tracker, copies the two settings flags and the buffer size, and rebuilds the mapping
 * table map by map.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class RequestOptions implements Cloneable {
    public final TreeBuilder context;
    public final ErrorTracker store;
    public final ParseOptions settings;
    public final int bufferSize;
    public MappingTable mapping;

    /**
     * Creates the default mapping on the first call; because the copy constructor calls this on
     * the source, cloning also initialises the source's mapping.
     */
    public final MappingTable getMapping() {
        if (this.mapping == null) {
            this.context.getClass();
            this.mapping = new MappingTable(MappingTable.DEFAULT, null);
        }
        return this.mapping;
    }

    @Override
    public final Object clone() {
        return new RequestOptions(this);
    }

    public RequestOptions(TreeBuilder context) {
        new ReentrantLock();
        this.context = context;
        this.settings = ParseOptions.DEFAULT;
        this.store = new ErrorTracker(0);
        // A new instance always starts with a buffer size of 512; copies keep the source's value.
        this.bufferSize = 512;
    }

    public RequestOptions(RequestOptions requestOptions) {
        new ReentrantLock();
        TreeBuilder sourceContext = requestOptions.context;
        // getClass throws on a null source context or store; the originals are not carried over,
        // and new instances take their place.
        sourceContext.getClass();
        this.context = new TreeBuilder();
        ErrorTracker sourceStore = requestOptions.store;
        sourceStore.getClass();
        this.store = new ErrorTracker(0);
        boolean z = requestOptions.settings.firstOption;
        boolean z2 = requestOptions.settings.secondOption;
        this.settings = new ParseOptions(z, z2);
        this.bufferSize = requestOptions.bufferSize;
        MappingTable sourceMapping = requestOptions.getMapping();
        // The parent is shared, while the extras list is copied into a new ArrayList; a null list
        // stays null.
        MappingTable copiedMapping = new MappingTable(sourceMapping.parent, sourceMapping.extras == null ? null : new ArrayList(sourceMapping.extras));
        // Every inner map is rebuilt as a new HashMap filled with clone() of each MappingEntry, so
        // the copy never shares an inner map with the source.
        for (Map.Entry entry : (Set<Map.Entry>) sourceMapping.entries.entrySet()) {
            HashMap hashMap = new HashMap(((Map) entry.getValue()).size());
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                hashMap.put((String) entry2.getKey(), ((MappingEntry) entry2.getValue()).clone());
            }
            copiedMapping.entries.put((String) entry.getKey(), hashMap);
        }
        this.mapping = copiedMapping;
    }
}
