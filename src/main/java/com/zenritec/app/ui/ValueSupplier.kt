/*
 * A generic interface with one get method, which returns Any? whatever T is.
 */
package com.zenritec.app.ui

interface ValueSupplier<T> {
    fun get(): Any?
}
