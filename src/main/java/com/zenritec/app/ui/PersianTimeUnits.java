/*
 * Supplies the Persian unit words and word separator that a PatternsHolder uses for relative-time
 * text. Each unit is given as a one-word array, and the shared instance uses a single space as
 * separator.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

/**
 * Time units in Persian.
 */
public final class PersianTimeUnits extends PatternsHolder {

    /**
     * A shared instance of {@link PersianTimeUnits}.
     */
    public static final PersianTimeUnits INSTANCE = new PersianTimeUnits(
            " ",
            new String[]{"ثانیه"},
            new String[]{"دقیقه"},
            new String[]{"ساعت"},
            new String[]{"روز"},
            new String[]{"هفته"},
            new String[]{"ماه"},
            new String[]{"سال"}
    );

    /**
     * Passes every argument unchanged to PatternsHolder in the same order: the separator, then the
     * second, minute, hour, day, week, month and year arrays.
     */
    public PersianTimeUnits(final String wordSeparator,
                     final String[] secondText,
                     final String[] minuteText,
                     final String[] hourText,
                     final String[] dayText,
                     final String[] weekText,
                     final String[] monthText,
                     final String[] yearText) {
        super(
                wordSeparator,
                secondText,
                minuteText,
                hourText,
                dayText,
                weekText,
                monthText,
                yearText
        );
    }
}
