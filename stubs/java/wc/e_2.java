/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package wc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * NewPipe StreamInfo as the obfuscated code names it: g(service, url) loads it; F the video streams, G the audio
 * streams, H the video-only streams, I the DASH manifest URL, J the HLS URL, K the related items.
 */
public class e_2 {
    public List<VideoStream> F = Collections.emptyList();
    public List<AudioStream> G = Collections.emptyList();
    public List<VideoStream> H = Collections.emptyList();
    public String I = "";
    public String J = "";
    public List<InfoItem> K = Collections.emptyList();

    public static StreamInfo g(StreamingService service, String url) throws IOException {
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
        info.F = video;
        List<InfoItem> related = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("related")) related.add(StreamingService.item(e.getAsJsonObject()));
        info.K = related;
        return info;
    }
}
