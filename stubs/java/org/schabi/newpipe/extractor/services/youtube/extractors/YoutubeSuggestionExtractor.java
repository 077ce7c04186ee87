/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;

/** YouTube's suggestion extractor: suggestionList(query) is the list of suggestions. */
public final class YoutubeSuggestionExtractor {
    private final StreamingService service;

    public YoutubeSuggestionExtractor(StreamingService service) {
        this.service = service;
    }

    public List<String> suggestionList(String query) throws IOException {
        List<String> out = new ArrayList<>();
        for (JsonElement e : service.fetch("suggestions?q=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }
}
