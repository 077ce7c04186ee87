/*
 * Pool that creates a Source over its stored list, choosing the Source by kind2.
 */
package com.zenritec.app.ui;

import java.util.List;

public final class IndexedListSource extends ResourcePool {
    public final int kind2;

    public IndexedListSource(int kind, List list) {
        super(list, 0);
        this.kind2 = kind;
    }

    @Override // com.zenritec.app.ui.ResourcePool
    public final Source create() {
        // Kinds 0, 2 and the default give IndexedSource with 0, 1 and 2. Kinds 1, 3 and 4 give
        // KeyedSource with 0, 1 and 2, and kind 5 gives ListCursor2. Any kind below 0 or above 5
        // falls through to IndexedSource(2).
        switch (this.kind2) {
            case 0:
                return new IndexedSource(0, (List) this.storage);
            case 1:
                return new KeyedSource(0, (List) this.storage);
            case 2:
                return new IndexedSource(1, (List) this.storage);
            case 3:
                return new KeyedSource(1, (List) this.storage);
            case 4:
                return new KeyedSource(2, (List) this.storage);
            case 5:
                return new ListCursor2((List) this.storage);
            default:
                return new IndexedSource(2, (List) this.storage);
        }
    }
}
