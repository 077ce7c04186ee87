/*
 * Abstract entry node that holds a name, an enabled flag and a read-only view of its items.
 */
package com.zenritec.app.ui;

import java.util.Collections;

import java.util.List;

public abstract class ListEntry implements EntryNode {
    public final String name;
    public final List items;
    public final boolean enabled;

    public ListEntry(List list, String name, boolean enabled) {
        this.name = name;
        // This is a view rather than a copy, so later changes to the passed list show through.
        items = Collections.unmodifiableList(list);
        this.enabled = enabled;
    }
}
