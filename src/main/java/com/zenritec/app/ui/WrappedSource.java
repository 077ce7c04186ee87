/*
 * Source wrapper built from a source spec that adds nothing to its base class.
 */
package com.zenritec.app.ui;

public final class WrappedSource extends SourceWrapper {
    public WrappedSource(SourceSpec sourceSpec) {
        super(sourceSpec);
    }
}
