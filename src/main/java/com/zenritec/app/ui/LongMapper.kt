/*
 * Declares two Long-to-Long mappings, one named forward and one named inverse, for implementers to
 * define.
 */
package com.zenritec.app.ui

interface LongMapper {

    fun mapForward(value: Long): Long

    fun mapInverse(value: Long): Long
}
