/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package uc;

import java.io.IOException;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;

/** YouTube SearchQueryHandlerFactory: f0(query, filters) is the search URL. */
public final class c_2 {
    public static final c_2 f = new c_2();

    public String f0(String query, List<String> contentFilters) throws IOException {
        String filter = contentFilters == null || contentFilters.isEmpty() ? "all" : contentFilters.get(0);
        return StreamingService.baseUrl() + "youtube/search?q=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8)
                + "&filter=" + filter;
    }
}
