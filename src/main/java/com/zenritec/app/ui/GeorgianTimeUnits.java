/*
 * Supplies one shared Georgian pattern set for a time-ago parser, using a single-space separator
 * and unit words ordered from seconds up to years.
 */
package com.zenritec.app.ui;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public final class GeorgianTimeUnits extends PatternsHolder {
    /**
     * Each unit has just one word here, with no separate plural or short form.
     */
    public static final GeorgianTimeUnits INSTANCE = new GeorgianTimeUnits(" ", new String[]{"წამის"}, new String[]{"წუთის"}, new String[]{"საათის"}, new String[]{"დღის"}, new String[]{"კვირის"}, new String[]{"თვის"}, new String[]{"წლის"});

    public GeorgianTimeUnits(String str, String[] strArr, String[] strArr2, String[] strArr3, String[] strArr4, String[] strArr5, String[] strArr6, String[] strArr7) {
        super(str, strArr, strArr2, strArr3, strArr4, strArr5, strArr6, strArr7);
    }
}
