/*
 * Supplies one shared English pattern set for a time-ago parser, built from a single-space
 * separator and one word array for each unit, ordered from seconds up to years.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class EnglishTimeUnits extends PatternsHolder {
    /**
     * Each array gives the singular, plural and short form, such as second, seconds and sec.
     */
    public static final EnglishTimeUnits INSTANCE = new EnglishTimeUnits(" ", new String[]{"second", "seconds", "sec"}, new String[]{"minute", "minutes", "min"}, new String[]{"hour", "hours", "h"}, new String[]{"day", "days", "d"}, new String[]{"week", "weeks", "w"}, new String[]{"month", "months", "mo"}, new String[]{"year", "years", "y"});

    public EnglishTimeUnits(String str, String[] strArr, String[] strArr2, String[] strArr3, String[] strArr4, String[] strArr5, String[] strArr6, String[] strArr7) {
        super(str, strArr, strArr2, strArr3, strArr4, strArr5, strArr6, strArr7);
    }
}
