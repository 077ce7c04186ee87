/*
 * Font callback that applies a retrieved typeface to its paint through fontProvider, then forwards
 * both success and failure to the wrapped delegate.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextStyleWrapper extends SerializerLookup {
    public final Context context;
    public final TextAppearanceStyle fontProvider;
    public final SerializerLookup delegate;
    public final TextPaint paint;

    public TextStyleWrapper(TextAppearanceStyle fontProvider, Context context, TextPaint paint, SerializerLookup delegate) {
        this.fontProvider = fontProvider;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // The paint is updated before the delegate runs, so the delegate sees the new typeface
        // already applied.
        this.fontProvider.applyTypeface(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, z);
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // Failures reach the delegate unchanged, and the paint is not touched.
        this.delegate.onFontRetrievalFailed(i);
    }
}
