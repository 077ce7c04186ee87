/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

/** The services of the extractor: YouTube only. */
public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService();

    private ServiceList() {}
}
