/*
 * Loads an input stream for a string model through a stream source and passes it to a callback,
 * keeping the opened stream so cleanup can close it later. Cancel does nothing, and the reported
 * data source is always 1.
 */
package com.zenritec.app.ui;

import java.io.IOException;
import java.io.InputStream;

public final class StreamDataFetcher implements RequestContract {

    public final String model;

    public final StreamSource loader;

    public Object stream;

    public StreamDataFetcher(String str, StreamSource streamSource) {
        this.model = str;
        this.loader = streamSource;
    }

    @Override
    public final void cleanup() {
        // Close errors are swallowed, since the stream is not used again either way.
        try {
            ((InputStream) this.stream).close();
        } catch (IOException unused) {
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(LoadPriority loadPriority, RequestContract.DataCallback callback) {
        try {
            Object e = this.loader.open(this.model);
            this.stream = e;
            callback.onDataReady(e);
        } catch (IllegalArgumentException e2) {
            callback.onLoadFailed(e2);
        }
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
