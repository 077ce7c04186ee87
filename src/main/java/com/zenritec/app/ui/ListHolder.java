/*
 * Holds a raw list reference, stored exactly as given without copying.
 */
package com.zenritec.app.ui;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List items) {
        this.items = items;
    }
}
