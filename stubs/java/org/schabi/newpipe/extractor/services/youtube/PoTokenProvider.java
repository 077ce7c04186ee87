/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.services.youtube;

/** Supplies proof-of-origin tokens to YouTube; the local video service needs none, so nothing asks for one. */
public interface PoTokenProvider {
}
