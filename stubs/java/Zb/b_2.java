/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Zb;

import java.util.List;

/** NewPipe ListLinkHandler: c the url, p the original url, q the id, r the content filters, s the sort filter. */
public class b_2 {
    public final String c;
    public final String p;
    public final String q;
    public final List<String> r;
    public final String s;

    public b_2(String url, String originalUrl, String id, List<String> contentFilters, String sortFilter) {
        this.c = url;
        this.p = originalUrl;
        this.q = id;
        this.r = contentFilters;
        this.s = sortFilter;
    }
}
