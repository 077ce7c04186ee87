/*
 * Declares a contract for objects driven by paired start and stop calls.
 */
package com.zenritec.app.ui

interface Startable {
    fun start()
    fun stop()
}
