/*
 * Supplies one shared PatternsHolder for the NewPipe extractor's time-ago parsing, built once when
 * the class loads. The static block hands the superclass a single-space separator followed by
 * seven two-element word arrays, in the fixed order the superclass constructor expects.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class AmharicFormatSymbols extends PatternsHolder {

    public static final AmharicFormatSymbols INSTANCE;

    static {
        String[] strArr = {"\u1230\u12ae\u1295\u12f6\u127d", "\u1234\u12ae\u1295\u12f5"};
        String[] strArr2 = {"\u12f0\u1242\u1243", "\u12f0\u1242\u1243\u12ce\u127d"};
        String[] strArr3 = {"\u1230\u12d3\u1275", "\u1230\u12d3\u1276\u127d"};
        String[] strArr4 = {"\u1240\u1295", "\u1240\u1296\u127d"};
        String[] strArr5 = {"\u1233\u121d\u1295\u1273\u1275", "\u1233\u121d\u1295\u1275"};
        String[] strArr6 = {"\u12c8\u122b\u1275", "\u12c8\u122d"};
        String[] strArr7 = {"\u12d3\u1218\u1273\u1275", "\u12d3\u1218\u1275"};

        // INSTANCE is final and assigned only here. Reordering the arrays changes which superclass
        // parameter receives each set.
        INSTANCE = new AmharicFormatSymbols(" ", strArr, strArr2, strArr3, strArr4, strArr5, strArr6, strArr7);
    }

    public AmharicFormatSymbols(
            String pattern,
            String[] strArr,
            String[] strArr2,
            String[] strArr3,
            String[] strArr4,
            String[] strArr5,
            String[] strArr6,
            String[] strArr7
    ) {
        super(pattern, strArr, strArr2, strArr3, strArr4, strArr5, strArr6, strArr7);
    }
}
