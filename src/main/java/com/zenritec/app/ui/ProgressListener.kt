/*
 * Declares a listener that receives progress as a Long value.
 */
package com.zenritec.app.ui

interface ProgressListener : Observer2 {
    operator fun invoke(progress: Long)
}
