/*
 * Deletes the document copies that StorageAccessFrameworkProvider keeps in its cache folder. It
 * can delete them all at once, or delete the least recently used first until the total fits a byte
 * limit.
 */
package com.zenritec.app.lemuroid.lib.storage.cache

import android.content.Context
import com.zenritec.app.lemuroid.lib.storage.local.StorageAccessFrameworkProvider
import java.io.File

/** Trims the copies of document-tree ROMs kept in the cache, least recently used first. */
object CacheCleaner {
    fun getCacheFolder(context: Context): File = File(context.cacheDir, StorageAccessFrameworkProvider.CACHE_FOLDER)

    fun cleanAll(context: Context) {
        getCacheFolder(context).deleteRecursively()
    }

    fun clean(context: Context, maxCacheSizeBytes: Long) {
        val entries = getCacheFolder(context).listFiles()?.toList() ?: return
        var total = entries.sumOf { size(it) }
        // Each entry is one document's hashed folder. For example, with a 100 MB limit and 150 MB
        // cached, entries are deleted from the oldest newest-file date onward until the running
        // total is at most 100 MB.
        entries.sortedBy { lastUsed(it) }.forEach { entry ->
            if (total <= maxCacheSizeBytes) return
            total -= size(entry)
            entry.deleteRecursively()
        }
    }

    private fun size(file: File): Long = file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }

    private fun lastUsed(file: File): Long = file.walkBottomUp().filter { it.isFile }.maxOfOrNull { it.lastModified() } ?: file.lastModified()
}
