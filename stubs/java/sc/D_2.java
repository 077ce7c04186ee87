/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package sc;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;

/** YoutubeStreamExtractor: u is the proof-of-origin token provider (the local service asks for none). */
public final class D_2 {
    public static PoTokenProvider u;

    private D_2() {}
}
