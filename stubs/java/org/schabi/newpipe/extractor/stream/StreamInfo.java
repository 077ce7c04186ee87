/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;

/** What the service knows of one video, with its streams (the fields of wc.e_2) and related items. */
public final class StreamInfo extends wc.e_2 {
    private final String url;
    private final String name;
    private final String uploaderName;
    private final String uploaderUrl;
    private final long duration;
    private final long viewCount;
    private final String textualUploadDate;
    private final String description;
    private final String thumbnail;

    public StreamInfo(String url, String name, String uploaderName, String uploaderUrl, long duration, long viewCount,
            String textualUploadDate, String description, String thumbnail) {
        this.url = url;
        this.name = name;
        this.uploaderName = uploaderName;
        this.uploaderUrl = uploaderUrl;
        this.duration = duration;
        this.viewCount = viewCount;
        this.textualUploadDate = textualUploadDate;
        this.description = description;
        this.thumbnail = thumbnail;
    }

    public String getUrl() { return url; }
    public String getName() { return name; }
    public String getUploaderName() { return uploaderName; }
    public String getUploaderUrl() { return uploaderUrl; }
    public long getDuration() { return duration; }
    public long getViewCount() { return viewCount; }
    public String getTextualUploadDate() { return textualUploadDate; }
    public String getDescription() { return description; }
    public List<Image> getThumbnails() { return Collections.singletonList(new Image(thumbnail)); }
    public StreamType getStreamType() { return StreamType.VIDEO_STREAM; }
    public List<VideoStream> getVideoStreams() { return F; }
    public List<AudioStream> getAudioStreams() { return G; }
    public List<VideoStream> getVideoOnlyStreams() { return H; }
    public String getDashMpdUrl() { return I; }
    public String getHlsUrl() { return J; }
    public List<InfoItem> getRelatedItems() { return K; }
    public List<SubtitlesStream> getSubtitles() { return Collections.emptyList(); }
}
