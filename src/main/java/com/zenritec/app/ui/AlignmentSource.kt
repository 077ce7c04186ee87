/*
 * Declares a lookup that returns an integer position for a given alignment line.
 */
package com.zenritec.app.ui

interface AlignmentSource {
    fun getAlignmentLine(alignmentLine: FunctionWrapper): Int
}
