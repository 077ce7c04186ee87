/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.StreamingService;

/** What the service knows of one video, with its streams and related items (getInfo loads it). */
public final class StreamInfo {
    private final String url;
    private final String name;
    private final String uploaderName;
    private final String uploaderUrl;
    private final long duration;
    private final long viewCount;
    private final String textualUploadDate;
    private final String description;
    private final String thumbnail;
    /**
     * In this stub, getInfo never fills the audio, video-only, DASH or HLS fields, so they stay
     * empty; NewPipe's getInfo fills them from the extractor.
     */
    private List<VideoStream> videoStreams = Collections.emptyList();
    private List<AudioStream> audioStreams = Collections.emptyList();
    private List<VideoStream> videoOnlyStreams = Collections.emptyList();
    private String dashMpdUrl = "";
    private String hlsUrl = "";
    private List<InfoItem> relatedItems = Collections.emptyList();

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

    public static StreamInfo getInfo(StreamingService service, String url) throws IOException {
        JsonObject o = service.fetch("stream/" + StreamingService.idOf(url)).getAsJsonObject();
        StreamInfo info = new StreamInfo(o.get("url").getAsString(), o.get("name").getAsString(),
                o.get("uploaderName").getAsString(), o.get("uploaderUrl").getAsString(), o.get("duration").getAsLong(),
                o.get("viewCount").getAsLong(), o.get("uploadDate").getAsString(), o.get("description").getAsString(),
                o.get("thumbnail").getAsString());
        List<VideoStream> video = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("videoStreams")) {
            JsonObject s = e.getAsJsonObject();
            video.add(new VideoStream(s.get("id").getAsString(), s.get("url").getAsString(),
                    new MediaFormat(s.get("mimeType").getAsString()), s.get("quality").getAsString(),
                    s.get("width").getAsInt(), s.get("height").getAsInt(), s.get("bitrate").getAsInt(), false));
        }
        info.videoStreams = video;
        List<InfoItem> related = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("related")) related.add(StreamingService.item(e.getAsJsonObject()));
        info.relatedItems = related;
        return info;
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
    /**
     * This is always VIDEO_STREAM in this stub, while NewPipe reads the type from the extractor,
     * so live items there report a live type.
     */
    public StreamType getStreamType() { return StreamType.VIDEO_STREAM; }
    public List<VideoStream> getVideoStreams() { return videoStreams; }
    public List<AudioStream> getAudioStreams() { return audioStreams; }
    public List<VideoStream> getVideoOnlyStreams() { return videoOnlyStreams; }
    public String getDashMpdUrl() { return dashMpdUrl; }
    public String getHlsUrl() { return hlsUrl; }
    public List<InfoItem> getRelatedItems() { return relatedItems; }
    /**
     * This is always empty in this stub; NewPipe returns the subtitles the extractor finds.
     */
    public List<SubtitlesStream> getSubtitles() { return Collections.emptyList(); }
}
