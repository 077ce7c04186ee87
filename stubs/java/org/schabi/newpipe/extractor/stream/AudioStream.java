/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

/** An audio-only stream. */
public final class AudioStream extends Stream {
    private final int bitrate;

    public AudioStream(String id, String content, MediaFormat format, int bitrate) {
        super(id, content, format);
        this.bitrate = bitrate;
    }

    public int getBitrate() { return bitrate; }
    public String getCodec() { return null; }
    public int getInitStart() { return 0; }
    public int getInitEnd() { return 0; }
    public int getIndexStart() { return 0; }
    public int getIndexEnd() { return 0; }
}
