/*
 * Holds the list of components for a text context menu; EMPTY is a single shared instance over an
 * empty list. toString renders the components through ListFormatter.join with a newline-and-tab
 * separator and closes with ')'.
 */
package com.zenritec.app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextContextMenuData {
    public static final DefaultsMarker2 Companion = new DefaultsMarker2(null);
    public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());
    public final List components;

    public TextContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public String toString() {
        String separator = "\n\t";
        return AppHelpers.concatWithSeparator("TextContextMenuData(components=", ')', ListFormatter.join(this.components, separator, null, 56));
    }
}
