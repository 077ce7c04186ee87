/*
 * Opens and closes asset files from an AssetManager for the StreamLoader base, choosing by kind
 * between a file descriptor and a plain input stream. Kind 0 selects AssetFileDescriptor and every
 * other value selects InputStream. open, close2 and getStreamClass all switch on the same field,
 * so they stay consistent with each other.
 */
package com.zenritec.app.ui;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends StreamLoader {
    public final int kind;

    public AssetStreamLoader(AssetManager assetManager, String path, int i) {
        super(assetManager, path);
        this.kind = i;
    }

    @Override // com.zenritec.app.ui.StreamLoader
    public final void close2(Object resource) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) resource).close();
                break;
            default:
                ((InputStream) resource).close();
                break;
        }
    }

    @Override // com.zenritec.app.ui.StreamLoader
    public final Class getStreamClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override // com.zenritec.app.ui.StreamLoader
    public final Object open(AssetManager assetManager, String path) throws IOException {
        switch (this.kind) {
            case 0:
                return assetManager.openFd(path);
            default:
                return assetManager.open(path);
        }
    }
}
