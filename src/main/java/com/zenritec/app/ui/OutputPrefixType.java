/*
 * Names three output prefix kinds as shared constants; toString returns the name each was built
 * with.
 */
package com.zenritec.app.ui;

public final class OutputPrefixType {
    public static final OutputPrefixType tinkPrefix = new OutputPrefixType("TINK");
    public static final OutputPrefixType crunchyPrefix = new OutputPrefixType("CRUNCHY");
    public static final OutputPrefixType noPrefix = new OutputPrefixType("NO_PREFIX");
    public final String name;

    /**
     * equals is not overridden, so instances are compared by identity.
     */
    public OutputPrefixType(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
