/*
 * Describes a measured layout: its width and height, alignment lines, rulers and a step that
 * places the children.
 */
package com.zenritec.app.ui

interface MeasureResult {
    val width: Int
    val height: Int
    val alignmentLines: Map<*, *>
    val rulers: (Any?) -> Any?
    fun placeChildren()
}
