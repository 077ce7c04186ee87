/*
 * Returns a ContentUriFetcher for content-scheme URIs, and null for any other or missing scheme.
 */
package com.zenritec.app.ui

import android.net.Uri

class ContentUriFetcherFactory : DataFetcher.Factory<Uri> {
    override fun create(data: Uri, options: FetchOptions): DataFetcher? {
        if (data.scheme != "content") return null
        return ContentUriFetcher(data, options)
    }
}
