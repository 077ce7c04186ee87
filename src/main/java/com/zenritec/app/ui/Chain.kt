/*
 * Contract for attaching nodes, reading the head node and merging old and new elements.
 */
package com.zenritec.app.ui

interface Chain {
    fun attach(node: Node)

    val head: Node?

    fun merge(parent: Node?, oldElement: Node?, newElement: Node?): Node?
}
