/*
 * A download state carrying a file path; equals and hashCode depend on filePath alone, so two
 * instances with the same path are equal and hash alike.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.UpdateViewModel as DownloadStatus

class DownloadSuccess(val filePath: String) : DownloadStatus.DownloadStateBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadSuccess) return false
        
        if (filePath != other.filePath) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return filePath.hashCode()
    }
    
    override fun toString(): String {
        return "Downloaded(filePath=${filePath})"
    }
}
