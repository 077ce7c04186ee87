/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Sb;

/** NewPipe Page (a page token): the number of the next page of a list. */
public final class n_2 {
    public final int number;

    public n_2(int number) {
        this.number = number;
    }
}
