/*
 * Single-method fun interface, so a lambda can supply close().
 */
package com.zenritec.app.ui

fun interface Shutdownable {
    fun close()
}
