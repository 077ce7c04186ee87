/*
 * Forwards table invalidations to a weakly held observer, and removes itself from the tracker once
 * that observer has been garbage collected.
 */
package com.zenritec.app.ui

import java.lang.ref.WeakReference

class WeakTableObserver(
    val tracker: InvalidationTracker,
    delegate: TableChangeObserver,
) : InvalidationObserver(delegate.tables) {
    val delegateRef = WeakReference(delegate)
    override fun onInvalidated(tables: Set<String>) {
        val delegate = delegateRef.get()
        if (delegate == null) {
            tracker.removeObserver(this)
        } else {
            delegate.onInvalidated(tables)
        }
    }
}
