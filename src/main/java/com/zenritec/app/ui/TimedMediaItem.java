/*
 * Contract for a media item with a settable position, a duration, a playing state and a typed
 * update listener.
 */
package com.zenritec.app.ui;

@ApiMarker
public interface TimedMediaItem {

	void setPosition(long timelinePositionMs);

	boolean isPlaying();

	long getPosition();

	long getDuration();

	boolean canHandle(PlaybackSnapshot mediaItem);

	public interface Listener<T extends TimedMediaItem> {

		void onUpdate(TimedMediaItem position);

	}
}
