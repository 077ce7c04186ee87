/*
 * Turns child names into FolderEntry objects and appends each one to the shared results list, in
 * the order accept is called, with paths under basePath.
 */
package com.zenritec.app.ui;


import java.util.ArrayList;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {

    public final FolderListing owner;
    public final ArrayList results;
    public final String basePath;

    public ResultConsumer(FolderListing owner, ArrayList results, String basePath) {
        this.owner = owner;
        this.results = results;
        this.basePath = basePath;
    }

    @Override
    public final void accept(Object value) {
        // Each value must be a String, or the cast throws ClassCastException. The entry path joins
        // basePath, a slash and the item, and the entry shares the owner's source.
        String item = (String)value;
        FolderEntry result = new FolderEntry(HashUtils.join(basePath, "/", item), owner.source, item, new EntryState());
        results.add(result);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
