/*
 * Supplies a new, unstarted HandlerThread on each get call, named from a fixed prefix and the
 * track id; mode 0 selects the async adapter prefix and any other mode selects the queueing thread
 * prefix.
 */
package com.zenritec.app.ui;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ValueSupplier {
    public final int mode;
    public final int trackId;

    public HandlerThreadSupplier(int trackId, int mode) {
        this.mode = mode;
        this.trackId = trackId;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // The builder only wraps the concat result, so the thread name is exactly what
                // NameResolver.concat returns.
                StringBuilder trackType = new StringBuilder();
                trackType.append(NameResolver.concat(this.trackId, "ExoPlayer:MediaCodecAsyncAdapter:"));
                return new HandlerThread(trackType.toString());
            default:
                StringBuilder trackType2 = new StringBuilder();
                trackType2.append(NameResolver.concat(this.trackId, "ExoPlayer:MediaCodecQueueingThread:"));
                return new HandlerThread(trackType2.toString());
        }
    }
}
