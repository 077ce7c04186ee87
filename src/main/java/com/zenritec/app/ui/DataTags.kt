/*
 * Holds one log tag, built from the prefix "Data" when the object first loads.
 */
package com.zenritec.app.ui

object DataTags {
    val TAG = LogTags.tagWithPrefix("Data")
}
