/*
 * Holds the paint, text direction, break strategy and hyphenation frequency used to lay out text.
 * It can be built from those four values or copied from a PrecomputedText.Params. equals compares
 * the measurement-related paint attributes and picks the locale list or the single locale by API
 * level; hashCode and toString read the paint the same way. The paint is held by reference, so
 * later changes to it change what equals and hashCode see.
 */
package com.zenritec.app.ui;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * @param paint TextPaint instance you will use for rendering text.
     * @param textDir Text direction heuristic you will use for drawing text.
     * @param breakStrategy A break strategy to be used for this measured text.
     */
    public TextLayoutParams(
            TextPaint paint,
            TextDirectionHeuristic textDir,
            int breakStrategy,
            int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDir)
                    .build();
        }
        this.textPaint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies the four values out of the platform params object, keeping the paint exactly as
     * getTextPaint returns it.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    /**
     * Returns true if two {@link TextLayoutParams} have the same text measurements.
     *
     * @return true if the text measurement parameters are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams param = (TextLayoutParams) o;

        // Float attributes are compared with ==, so NaN never matches and 0.0 equals -0.0. Flags
        // are compared as one bitmask, font feature settings and typeface are compared
        // null-safely, and the direction heuristic is compared by reference.
        return breakStrategy == param.breakStrategy
                && hyphenationFrequency == param.hyphenationFrequency
                && textPaint.getTextSize() == param.textPaint.getTextSize()
                && textPaint.getTextScaleX() == param.textPaint.getTextScaleX()
                && textPaint.getTextSkewX() == param.textPaint.getTextSkewX()
                && textPaint.getLetterSpacing() == param.textPaint.getLetterSpacing()
                && TextUtils.equals(textPaint.getFontFeatureSettings(), param.textPaint.getFontFeatureSettings())
                && textPaint.getFlags() == param.textPaint.getFlags()
                && (Build.VERSION.SDK_INT >= 24
                        ? textPaint.getTextLocales().equals(param.textPaint.getTextLocales())
                        : textPaint.getTextLocale().equals(param.textPaint.getTextLocale()))
                && (textPaint.getTypeface() == null ? param.textPaint.getTypeface() == null : textPaint.getTypeface().equals(param.textPaint.getTypeface()))
                && textDirection == param.textDirection;
    }

    @Override
    public int hashCode() {
        // Uses getTextLocales from API 24 and the single getTextLocale below that, matching the
        // branch in equals.
        if (Build.VERSION.SDK_INT >= 24) {
            return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(), textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(), textPaint.getTextLocales(), textPaint.getTypeface(), textPaint.isElegantTextHeight(), textDirection, breakStrategy, hyphenationFrequency);
        }
        return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(), textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(), textPaint.getTextLocale(), textPaint.getTypeface(), textPaint.isElegantTextHeight(), textDirection, breakStrategy, hyphenationFrequency);
    }

    @Override
    public String toString() {
        // Builds a brace-delimited list of key=value pairs. Variation settings are added only on
        // API 26 and above.
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", textLocale=" + textPaint.getTextLocales());
        } else {
            sb.append(", textLocale=" + textPaint.getTextLocale());
        }
        sb.append(", typeface=" + textPaint.getTypeface());
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }

        sb.append(", textDir=" + textDirection);
        sb.append(", breakStrategy=" + breakStrategy);
        sb.append(", hyphenationFrequency=" + hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
