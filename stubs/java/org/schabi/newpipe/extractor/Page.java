/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor;

/** NewPipe Page (a page token): the number of the next page of a list. */
public final class Page {
    public final int number;

    public Page(int number) {
        this.number = number;
    }
}
