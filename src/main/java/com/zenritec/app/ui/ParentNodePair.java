/*
 * Holds a value, a NameTag labelled "parent" and two NodeSlots, numbered 0 and 1, that share one
 * NodeKey; every field is final.
 */
package com.zenritec.app.ui;

public final class ParentNodePair {
    public final Object value;

    public ParentNodePair(Object value, NodeKey nodeKey) {
        this.value = value;
        this.parentKey = new NameTag("parent");
        this.first = new NodeSlot(0, nodeKey);
        this.second = new NodeSlot(1, nodeKey);
    }

    public final NodeSlot first;
    public final NodeSlot second;
    public final NameTag parentKey;
}
