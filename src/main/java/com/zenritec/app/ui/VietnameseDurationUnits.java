/*
 * Vietnamese unit words for the time-ago parsing of the NewPipe extractor, exposed as the single
 * shared UNITS instance built once in the static block.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class VietnameseDurationUnits extends PatternsHolder {
    public static final VietnameseDurationUnits UNITS;

    static {
        String[] seconds = new String[]{"giây"};
        String[] minutes = new String[]{"phút"};
        // Hours lists two alternative words, where every other unit has one.
        String[] hours = new String[]{"giờ", "tiếng"};
        String[] days = new String[]{"ngày"};
        String[] weeks = new String[]{"tuần"};
        String[] months = new String[]{"tháng"};
        String[] years = new String[]{"năm"};
        // A single space is passed as the first argument, ahead of the seven unit lists.
        UNITS = new VietnameseDurationUnits(" ", seconds, minutes, hours, days, weeks, months, years);
    }

    public VietnameseDurationUnits(String component, String[] seconds, String[] minutes, String[] hours, String[] days, String[] weeks, String[] months, String[] years) {
        super(component, seconds, minutes, hours, days, weeks, months, years);
    }
}
