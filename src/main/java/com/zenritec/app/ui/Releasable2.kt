/*
 * Interface with one release method, annotated with ApiMarker2.
 */
package com.zenritec.app.ui

@ApiMarker2
interface Releasable2 {
    fun release()
}
