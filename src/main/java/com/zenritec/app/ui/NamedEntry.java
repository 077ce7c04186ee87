/*
 * Text entry whose own values can override the inherited ones. A non-empty primary or fallback
 * string is returned as given and an empty one defers to the inherited lookup, while the flags
 * value can force isEnabled on or off.
 */
package com.zenritec.app.ui;

public final class NamedEntry extends TextEntry {
    public final String primary;
    public final String fallback;
    public final int flags;

    public NamedEntry(EntryHost host, RelativeTimeParser timeParser, String primary, String fallback, int flags) {
        super(host, timeParser);

        this.primary = primary;
        this.fallback = fallback;
        this.flags = flags;
    }

    @Override
    public final boolean isEnabled() {
        // A flags ordinal of 0 forces enabled, 1 forces disabled, and any other ordinal defers to
        // the base check.
        switch (HashUtils.ordinal(flags)) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return super.isEnabled();
        }
    }

    @Override
    public final String getPrimary() throws ExtractionException {
        if (StringHelper.isEmpty(primary)) {
            return super.getPrimary();
        } else {
            return primary;
        }
    }

    @Override
    public final String getFallback() throws ExtractionException {
        if (StringHelper.isEmpty(fallback)) {
            return super.getPrimary();
        } else {
            return fallback;
        }
    }
}
