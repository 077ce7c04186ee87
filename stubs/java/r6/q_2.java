/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package r6;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;

/** YouTube SuggestionExtractor: A(query) is the list of suggestions. */
public final class q_2 {
    private final StreamingService service;

    public q_2(StreamingService service, int serviceId) {
        this.service = service;
    }

    public List<String> A(String query) throws IOException {
        List<String> out = new ArrayList<>();
        for (JsonElement e : service.fetch("suggestions?q=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }
}
