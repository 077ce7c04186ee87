/*
 * Interface for a chunk-based playback component that configures from a snapshot, accepts or
 * enqueues media chunks, checks capacity, finds indexes, seeks, resets and releases.
 */
package com.zenritec.app.ui;

import java.util.List;

@KeepMembers
public interface PlaybackRenderer {
    boolean acceptChunk(MediaChunk mediaChunk, boolean z, LoadErrorInfo loadErrorInfo, ErrorPolicy errorPolicy);

    int findIndex(List list, long j);

    boolean hasCapacity(long j, MediaChunk mediaChunk, List list);

    void configure(PlaybackSnapshot snapshot, long j, List list, ChunkHolder chunkHolder);

    void enqueue(MediaChunk mediaChunk);

    void reset();

    void release();

    long seekTo(long j, SeekParams seekParams);
}
