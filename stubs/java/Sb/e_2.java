/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package Sb;

/** NewPipe InfoItem as the obfuscated code names it (Sb.e_2): the base of every list item. */
public abstract class e_2 {
}
