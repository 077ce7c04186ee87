/*
 * Exposes a primary and a secondary view over one element type T.
 */
package com.zenritec.app.ui

interface DataSource<T> {
    val primary: TypedMarker4<T>
    val secondary: ChainedOperations<T>
}
