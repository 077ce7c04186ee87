/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.localization;

/** NewPipe Localization (language, country). */
public final class Localization {
    public final String languageCode;
    public final String countryCode;

    public Localization(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return languageCode + "-" + countryCode;
    }
}
