package com.zenritec.app.ui;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Charsets resolved once at class load; the named ones are null where the runtime does not support
 * them.
 */
public abstract class CharsetHolder {

    /** The system's default charset. */
    public static final Charset defaultCharset;

    /** The Shift_JIS encoding */
    public static final Charset shiftJisCharset;

    /** The GB2312 encoding. */
    public static final Charset gb2312Charset;

    /**
     * Whether the default charset is the Shift_JIS encoding or the EUC-JP encoding.
     */
    public static final boolean usesJapaneseDefault;

    static {
        defaultCharset = Charset.defaultCharset();

        Charset sj = null;
        try {
            // forName throws UnsupportedCharsetException for a known but unavailable charset; that
            // case leaves the field null.
            sj = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
            // unsupported; stays null
        }
        shiftJisCharset = sj;

        Charset gb = null;
        try {
            gb = Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e) {
            // unsupported; stays null
        }
        gb2312Charset = gb;

        // EUC_JP is looked up only for the default charset check and is not kept.
        Charset eucjp = null;
        try {
            eucjp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e) {
            // unsupported; stays null
        }
        // A missing charset counts as no match, so this is false when neither Japanese charset is
        // available.
        usesJapaneseDefault = (shiftJisCharset != null && shiftJisCharset.equals(defaultCharset)) || (eucjp != null && eucjp.equals(defaultCharset));
    }
}
