/*
 * Reads content URIs through the context's ContentResolver. One method copies a URI's bytes into a
 * caller-owned output, and the other looks up the URI's display name. Both report failure to open
 * or resolve as FileNotFoundException.
 */
package com.zenritec.app.ui

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.FileNotFoundException
import java.io.FilterOutputStream

object UriFileUtils {
    /**
     * Only the input stream is closed here; output is neither flushed nor closed, and a null from
     * openInputStream becomes FileNotFoundException.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun copyStream(context: Context, output: FilterOutputStream, inputUri: Uri) {
        // Use the "use" block to automatically close the input stream
        val inputStream = context.contentResolver.openInputStream(inputUri)
            ?: throw FileNotFoundException(StringFormatter.concatUri(inputUri, "Could not open "))

        inputStream.use { input ->
            // Copy the bytes from input stream to output stream
            input.copyTo(output, 8 * 1024)
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getDisplayName(context: Context, uri: Uri): String {
        // A null cursor, an empty result and a missing DISPLAY_NAME column all fall through to the
        // exception at the end.
        context.contentResolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { resolverCursor ->
            if (resolverCursor.moveToFirst()) {
                val displayNameColumnIndex =
                    resolverCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                if (displayNameColumnIndex != -1) {
                    return resolverCursor.getString(displayNameColumnIndex)
                }
            }
        }
        throw FileNotFoundException(StringFormatter.concatUri(uri, "Could not resolve filename of "))
    }
}
