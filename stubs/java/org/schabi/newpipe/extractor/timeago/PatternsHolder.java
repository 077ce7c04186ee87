/* Stand-in for the NewPipe extractor's timeago-parser (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package org.schabi.newpipe.extractor.timeago;

import java.util.Arrays;
import java.util.Collection;

/** The words of one language that name the units of a "time ago" text. */
public abstract class PatternsHolder {
    private final String wordSeparator;
    private final Collection<String> seconds, minutes, hours, days, weeks, months, years;

    protected PatternsHolder(String wordSeparator, String[] seconds, String[] minutes, String[] hours,
                             String[] days, String[] weeks, String[] months, String[] years) {
        this.wordSeparator = wordSeparator;
        this.seconds = Arrays.asList(seconds);
        this.minutes = Arrays.asList(minutes);
        this.hours = Arrays.asList(hours);
        this.days = Arrays.asList(days);
        this.weeks = Arrays.asList(weeks);
        this.months = Arrays.asList(months);
        this.years = Arrays.asList(years);
    }
}
