/*
 * Node element that can attach to a draw host, with an optional delegate.
 */
package com.zenritec.app.ui

@InternalMarker
interface Attachable : NodeElement {
    fun attach(host: DrawHost?)

    val delegate: NodeElement?
}
