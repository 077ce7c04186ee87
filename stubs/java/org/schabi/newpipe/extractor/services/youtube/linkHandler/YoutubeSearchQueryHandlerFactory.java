/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import java.io.IOException;
import java.util.List;
import org.schabi.newpipe.extractor.StreamingService;

/** The YouTube search query handler factory: getUrl(query, filters, sort) is the search URL (the sort is not used). */
public final class YoutubeSearchQueryHandlerFactory {
    private static final YoutubeSearchQueryHandlerFactory INSTANCE = new YoutubeSearchQueryHandlerFactory();

    public static YoutubeSearchQueryHandlerFactory getInstance() {
        return INSTANCE;
    }

    public String getUrl(String query, List<String> contentFilters, String sortFilter) throws IOException {
        String filter = contentFilters == null || contentFilters.isEmpty() ? "all" : contentFilters.get(0);
        return StreamingService.baseUrl() + "youtube/search?q=" + java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8)
                + "&filter=" + filter;
    }
}
