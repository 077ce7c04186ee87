/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/** A video stream (muxed with audio unless video-only); the init/index ranges are those of DASH segments. */
public final class VideoStream extends Stream {
    private final String quality;
    private final int width;
    private final int height;
    private final int bitrate;
    private final boolean videoOnly;

    public VideoStream(String id, String content, MediaFormat format, String quality, int width, int height, int bitrate, boolean videoOnly) {
        super(id, content, format);
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.videoOnly = videoOnly;
    }

    public String getQuality() { return quality; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getBitrate() { return bitrate; }
    public int getFps() { return 30; }
    public String getCodec() { return null; }
    public int getInitStart() { return 0; }
    public int getInitEnd() { return 0; }
    public int getIndexStart() { return 0; }
    public int getIndexEnd() { return 0; }
    public boolean isVideoOnly() { return videoOnly; }
}
