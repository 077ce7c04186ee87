package com.zenritec.app.ui

import java.io.File

/**
 * keepOnDisk is fixed at construction. loaded and locked start false and are set by callers.
 */
class CachedFile (
    val file: File,
    val keepOnDisk: Boolean
) {
    var loaded = false
    var locked = false
}
