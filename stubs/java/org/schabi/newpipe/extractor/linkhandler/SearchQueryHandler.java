/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

/** NewPipe SearchQueryHandler: the id is the query. */
public final class SearchQueryHandler extends ListLinkHandler {
    public SearchQueryHandler(String originalUrl, String url, String searchString, List<String> contentFilters,
            String sortFilter) {
        super(originalUrl, url, searchString, contentFilters, sortFilter);
    }

    public String getSearchString() {
        return getId();
    }
}
