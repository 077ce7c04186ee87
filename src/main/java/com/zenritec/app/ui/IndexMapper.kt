/*
 * Contract for four int-to-int index conversions whose rules implementations define.
 */
package com.zenritec.app.ui

interface IndexMapper {
    fun mapForward(reader: Int): Int
    fun mapBackward(reader: Int): Int
    fun clampIndex(reader: Int): Int
    fun originalIndex(reader: Int): Int
}
