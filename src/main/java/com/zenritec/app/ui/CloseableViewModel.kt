/*
 * Keeps the AutoCloseable resources a view model owns and closes them when clear runs. Resources
 * sit in a CloseableRegistry, either keyed in keyToCloseables or in an unkeyed list, with keyed
 * access guarded by the registry lock. Once isCleared is set, a keyed resource added later is
 * closed at once instead of stored.
 */
package com.zenritec.app.ui

import java.io.Closeable

import kotlin.DeprecationLevel

abstract class CloseableViewModel {
    private val impl: CloseableRegistry?

    constructor() {
        impl = CloseableRegistry()
    }

    @Deprecated(message = "Replaced by `AutoCloseable` overload.", level = DeprecationLevel.HIDDEN)
    constructor(vararg closeables: Closeable) {
        impl = CloseableRegistry(*closeables)
    }

    /**
     * Storing under a key already in use replaces the old resource and closes it, outside the
     * lock.
     */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        val impl = this.impl ?: return
        if (impl.isCleared) {
            CloseableRegistry.closeSafely(closeable)
            return
        }
        val previous = synchronized(impl.lock) {
            impl.keyToCloseables.put(key, closeable)
        }
        CloseableRegistry.closeSafely(previous)
    }

    @LifecycleHook
    internal fun clear() {
        // onCleared runs on every call, even when the registry is null or already cleared;
        // resources are closed only the first time.
        val impl = this.impl
        if (impl != null && !impl.isCleared) {
            impl.isCleared = true
            synchronized(impl.lock) {
                for (closeable in impl.keyToCloseables.values) {
                    CloseableRegistry.closeSafely(closeable)
                }
                for (closeable in impl.closeables) {
                    CloseableRegistry.closeSafely(closeable)
                }
                impl.closeables.clear()
            }
        }
        onCleared()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? {
        val impl = this.impl ?: return null
        return synchronized(impl.lock) {
            impl.keyToCloseables[key]
        } as T?
    }

    open fun onCleared() {}

    open fun addCloseable(closeable: AutoCloseable) {
        impl?.add(closeable)
    }

    @Deprecated(message = "Replaced by `AutoCloseable` overload.", level = DeprecationLevel.HIDDEN)
    open fun addCloseable(closeable: Closeable) {
        impl?.add(closeable)
    }
}
