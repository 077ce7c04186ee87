/*
 * Single-callback interface that Kotlin lambdas can convert to.
 */
package com.zenritec.app.ui

fun interface OnFinishedListener {
    fun onFinished()
}
