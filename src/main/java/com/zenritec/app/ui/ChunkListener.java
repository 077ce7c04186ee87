/*
 * Callback for the start, completion and failure of a source load.
 */
package com.zenritec.app.ui;

@KeepMembers
public interface ChunkListener {
    void onLoadStarted(RtpMediaSource source, boolean isNetwork);

    void onLoadCompleted(RtpMediaSource source, boolean isNetwork);

    /**
     * The count argument is passed along with the failure and is not checked here.
     */
    void onLoadFailed(RtpMediaSource source, boolean isNetwork, int count);
}
