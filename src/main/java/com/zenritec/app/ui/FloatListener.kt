/*
 * Single-method interface taking a Float, so a Kotlin lambda can implement it.
 */
package com.zenritec.app.ui

fun interface FloatListener {
    fun onProgress(value: Float)
}
