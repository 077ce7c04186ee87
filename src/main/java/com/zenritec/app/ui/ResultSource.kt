/*
 * A value holder that also exposes a metadata handle, a state holder and a nested listener type.
 */
package com.zenritec.app.ui

interface ResultSource<T> : ValueHolder<T> {
    fun getHandle(): MetadataProvider

    fun getState(): StateHolder

    interface Listener<T>
}
