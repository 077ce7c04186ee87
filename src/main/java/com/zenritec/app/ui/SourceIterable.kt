/*
 * Iterates a SourceList by creating a new ReadOnlyIterator over it on each call.
 */
package com.zenritec.app.ui

class SourceIterable(val source: SourceList) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return ReadOnlyIterator(source)
    }
}
