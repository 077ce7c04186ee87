/*
 * Builds request and fetcher objects for content URIs from one resolver, a single flag and a kind.
 * createLoader picks by kind: 0 and 1 give a ContentStreamRequest that is handed that same kind,
 * and any other value gives a ContentUriRequest; every branch passes the resolver, the URI and the
 * single flag through unchanged. createFetcher returns a new UriFetcher wrapping this factory for
 * any kind and any binding.
 */
package com.zenritec.app.ui;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentUriLoaderFactory implements LoaderProvider, UriLoaderSource {
    public final int kind;
    public final ContentResolver resolver;
    public final boolean single;

    public ContentUriLoaderFactory(ContentResolver contentResolver, boolean z, int i) {
        this.kind = i;
        this.resolver = contentResolver;
        this.single = z;
    }

    @Override
    public final RequestContract createLoader(Uri uri) {
        switch (this.kind) {
            case 0:
                return new ContentStreamRequest(this.resolver, uri, this.single, 0);
            case 1:
                return new ContentStreamRequest(this.resolver, uri, this.single, 1);
            default:
                Object obj = ContentUriRequest.sharedState;
                return new ContentUriRequest(this.resolver, uri, this.single);
        }
    }

    @Override
    public final FetcherContract createFetcher(ChannelListBinding channelListBinding) {
        switch (this.kind) {
            case 0:
                return new UriFetcher(this);
            case 1:
                return new UriFetcher(this);
            default:
                return new UriFetcher(this);
        }
    }
}
