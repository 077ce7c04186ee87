/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Sb;

import org.schabi.newpipe.extractor.StreamingService;

/** NewPipe ServiceList: a is YouTube. */
public final class o_2 {
    public static final StreamingService a = new StreamingService();

    private o_2() {}
}
