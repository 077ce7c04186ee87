/*
 * Returns an int pattern for a given row or column index.
 */
package com.zenritec.app.ui

interface LookupTable {
    fun getRowPattern(rowIndex: Int): IntArray
    fun getColumnPattern(columnIndex: Int): IntArray
}
