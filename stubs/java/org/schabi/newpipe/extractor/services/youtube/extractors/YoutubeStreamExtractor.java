/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;

/** YoutubeStreamExtractor: holds the proof-of-origin token provider (the local service asks for none). */
public final class YoutubeStreamExtractor {
    private static PoTokenProvider poTokenProvider;

    private YoutubeStreamExtractor() {}

    public static void setPoTokenProvider(PoTokenProvider poTokenProvider) {
        YoutubeStreamExtractor.poTokenProvider = poTokenProvider;
    }
}
