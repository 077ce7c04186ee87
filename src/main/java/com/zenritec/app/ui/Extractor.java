/*
 * Abstract modifier node whose intrinsic-size queries pass straight through. Each of the four min
 * and max width and height methods returns the measurable's own answer for the given size and
 * ignores the session scope.
 */
package com.zenritec.app.ui;

public abstract class Extractor extends ModifierNode implements MeasurePolicy3 {
    @Override // com.zenritec.app.ui.MeasurePolicy3
    public final int minIntrinsicWidth(ExtractorSession scope, Buffer2 measurable, int i) {
        // For example, minIntrinsicWidth(scope, m, 100) returns m.minIntrinsicWidth(100).
        return measurable.minIntrinsicWidth(i);
    }

    @Override // com.zenritec.app.ui.MeasurePolicy3
    public final int minIntrinsicHeight(ExtractorSession scope, Buffer2 measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }

    @Override // com.zenritec.app.ui.MeasurePolicy3
    public final int maxIntrinsicWidth(ExtractorSession scope, Buffer2 measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }

    @Override // com.zenritec.app.ui.MeasurePolicy3
    public final int maxIntrinsicHeight(ExtractorSession scope, Buffer2 measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }
}
