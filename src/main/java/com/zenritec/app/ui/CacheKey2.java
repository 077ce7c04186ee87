/*
 * Immutable cache key copied from a CacheKeyBuilder, plus a render-key map and extra key data,
 * with value-based equality and hashing. equals and hashCode cover the same ten fields, so equal
 * keys produce equal hashes and the key can be used in a hash map.
 */
package com.zenritec.app.ui;

import java.util.Objects;

public final class CacheKey2 {

    public final String family;
    public final int weight;
    public final String style;
    public final int ttcIndex;
    public final String authority;
    public final String variationSettings;
    public final int italic;
    public final String language;
    public final ImmutableMapBase renderKey;
    public final KeyExtras keyExtras;

    public CacheKey2(
            CacheKeyBuilder builder,
            ImmutableMapBase renderKey,
            KeyExtras keyExtras) {
        // Builder fields are cast to String here, so a builder holding any other type fails with
        // ClassCastException at construction.
        this.family = (String) builder.family;
        this.weight = builder.weight;
        this.style = (String) builder.style;
        this.ttcIndex = builder.ttcIndex;
        this.authority = (String) builder.authority;
        this.variationSettings = (String) builder.variationSettings;
        this.italic = builder.italic;
        this.language = (String) builder.language;
        this.renderKey = renderKey;
        this.keyExtras = keyExtras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheKey2 cacheKey = (CacheKey2) o;

        // family, style, renderKey and keyExtras are dereferenced directly and must be non-null.
        // authority, variationSettings and language may be null, and a null matches only another
        // null. renderKey equality is delegated to MapUtils.equalsImpl.
        return family.equals(cacheKey.family)
                && weight == cacheKey.weight
                && style.equals(cacheKey.style)
                && ttcIndex == cacheKey.ttcIndex
                && italic == cacheKey.italic
                && MapUtils.equalsImpl(renderKey, cacheKey.renderKey)
                && keyExtras.equals(cacheKey.keyExtras)
                && Objects.equals(authority, cacheKey.authority)
                && Objects.equals(variationSettings, cacheKey.variationSettings)
                && Objects.equals(language, cacheKey.language);
    }

    @Override
    public int hashCode() {
        // Folds the fields in with repeated multiply-by-31 steps, in the same order as equals.
        // Each nullable string contributes 0 when it is null.
        int result = ((HashCodes.combine((HashCodes.combine(217, 31, family) + weight) * 31, 31, style) + ttcIndex) * 31
                + italic) * 31;
        result = (renderKey.hashCode() + result) * 31;
        result = (keyExtras.hashCode() + result) * 31;
        result = (result + (authority == null ? 0 : authority.hashCode())) * 31;
        result = (result + (variationSettings == null ? 0 : variationSettings.hashCode())) * 31;
        return result + (language == null ? 0 : language.hashCode());
    }
}
