/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package ac;

/** NewPipe Localization (language, country). */
public final class d_2 {
    public final String languageCode;
    public final String countryCode;

    public d_2(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return languageCode + "-" + countryCode;
    }
}
