/*
 * Contract for a media source. The caller prepares it with callbacks, asks it for periods at a
 * start position, and releases those periods one by one. DRM and source-event listeners are each
 * registered together with a Handler. The nested Builder sets options and then creates a source
 * for a PlaybackItem, and SourceInfoCallback receives the source and its timeline when they are
 * refreshed.
 */
package com.zenritec.app.ui;

import android.os.Handler;

public interface MediaSource2 {
   void disableSource(SourceInfoCallback callback);

   SourcePeriod createPeriod(PeriodId periodId, BufferAllocator allocator, long startPosition);

   void prepareSource(SourceInfoCallback callback, ChunkListener chunkListener, TransferObserver transferObserver);

   void addEventListener(Handler handler, DrmEventListener listener);

   void addMediaSourceListener(Handler handler, MediaSourceListener listener);

   LayoutState getTimeline();

   PlaybackItem getMediaItem();

   void removeSourceInfoListener(SourceInfoCallback callback);

   void removeDrmEventListener(DrmEventListener listener);

   void addSourceInfoListener(SourceInfoCallback callback);

   void releaseSource(SourcePeriod period);

   void removeMediaSourceListener(MediaSourceListener listener);

   boolean isSingleWindow();

   void checkSourceErrors();

   void updateMediaItem(PlaybackItem item);

   public interface Builder {
      Builder reset();

      Builder setAllowChunklessPreparation(boolean allow);

      Builder setDrmSessionManager(CodecRegistry registry);

      MediaSource2 createMediaSource(PlaybackItem item);
   }

   @KeepMembers
   public interface SourceInfoCallback {
      void onSourceInfoRefreshed(SourceBase source, LayoutState timeline);
   }
}
