/*
 * Holds the state of a download in progress. Equality and hashing cover progress and both size
 * strings, so two instances with the same three values compare equal and hash alike.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.UpdateViewModel as DownloadState

class DownloadProgress(
        @JvmField public val progress: Int,
        @JvmField public val downloadedMB: String,
        @JvmField public val totalMB: String
) : DownloadState.DownloadStateBase() {
    /**
     * Downloading state
     */

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DownloadProgress) return false

        val downloading = other
        if (this.progress != downloading.progress) return false
        if (this.downloadedMB != downloading.downloadedMB) return false
        if (this.totalMB != downloading.totalMB) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.progress
        // Standard 31-multiplier mix. For progress 3 the result is 31*3 + hash of downloadedMB,
        // then that sum times 31 plus the hash of totalMB.
        result = 31 * result + downloadedMB.hashCode()
        result = 31 * result + totalMB.hashCode()
        return result
    }

    override fun toString(): String = "Downloading(progress=${this.progress}, downloadedMB=${this.downloadedMB}, totalMB=${this.totalMB})"
}
