/*
 * Experimental single-method interface that builds an ItemLayout.Entry from an index and an
 * ItemSpec.
 */
package com.zenritec.app.ui

@ExperimentalLayoutMarker
interface WorkRequestFactory {
    fun createWorkRequest(index: Int, spec: ItemSpec): ItemLayout.Entry
}
