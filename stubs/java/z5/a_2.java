/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package z5;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

/** NewPipe (the init fields): c the downloader, d_3 the localization, e the content country. */
public final class a_2 {
    public static Downloader c;
    public static Localization d_3;
    public static ContentCountry e;

    private a_2() {}
}
