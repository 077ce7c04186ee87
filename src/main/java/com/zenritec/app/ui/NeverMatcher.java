/*
 * Matcher2 whose matches always returns false; a shared INSTANCE and an EMPTY
 * MetadataDecoderFactory are kept as static fields.
 */
package com.zenritec.app.ui;

public final class NeverMatcher implements Matcher2 {
    public static final NeverMatcher INSTANCE = new NeverMatcher();
    public static final MetadataDecoderFactory EMPTY = new MetadataDecoderFactory();

    @Override
    public final boolean matches(Object registry, MatchContext descriptor) {
        return false;
    }
}
