/*
 * Interface for a video decoder made by a nested factory from a context, configuration, options
 * and callback, with lifecycle calls, an output surface, flushing and a buffered count.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.view.Surface;

@KeepMembers
public interface VideoDecoder {

    public interface Factory {
        VideoDecoder create(Context context, DecoderConfig decoderConfig, Options options, DecoderCallback decoderCallback);
    }

    public interface Options {
    }

    int getBufferedCount();

    Surface getOutputSurface();

    boolean isReady();

    void pause();

    void prepare();

    void reset();

    void resume();

    void start();

    void stop();

    void clearOutput();

    void flush();

    void release();
}
