/*
 * Base mutable set that forwards clear, the emptiness check and size to an observable state map.
 */
package com.zenritec.app.ui

abstract class SetWrapper<E>(val delegate: ObservableStateMap) : MutableSet<E> {

    final override fun clear() {
        delegate.clear()
    }

    final override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    final override val size: Int
        get() = delegate.size
}
