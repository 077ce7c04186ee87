/*
 * A RecordBase whose factory sets the draw scope to DrawScope(13, false). Its equals also requires
 * the other object to be a DefaultRecord.
 */
package com.zenritec.app.ui;

public final class DefaultRecord extends RecordBase {
    public static DefaultRecord createDefault() {
        final DefaultRecord defaultRecord = new DefaultRecord();
        defaultRecord.drawScope = new DrawScope(13, false);
        return defaultRecord;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof DefaultRecord && super.equals(o);
    }
}
