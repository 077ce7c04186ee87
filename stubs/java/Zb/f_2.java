/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Zb;

import java.util.List;

/** NewPipe SearchQueryHandler: the id (q) is the query. */
public final class f_2 extends b_2 {
    public f_2(String url, String originalUrl, String query, List<String> contentFilters, String sortFilter) {
        super(url, originalUrl, query, contentFilters, sortFilter);
    }
}
