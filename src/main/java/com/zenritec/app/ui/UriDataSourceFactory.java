/*
 * Creates a UriFetcher for URIs that UriChecks.isSupported accepts, and returns null for all
 * others.
 */
package com.zenritec.app.ui;

import android.net.Uri;

public final class UriDataSourceFactory implements Fetcher.Factory {
    @Override
    public final Fetcher create(Object obj, FetchOptions options) {
        // The cast is unchecked, so a non-Uri input throws ClassCastException.
        Uri uri = (Uri) obj;
        if (UriChecks.isSupported(uri)) {
            return new UriFetcher(uri, options, 0);
        }
        return null;
    }
}
