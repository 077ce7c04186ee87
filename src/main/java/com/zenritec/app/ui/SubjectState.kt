/*
 * Tracks the inputs that layout depends on, namely direction, density, font resolver key, style
 * and text. It keeps a cache key derived from the style, density and resolver. update replaces the
 * inputs and raises the dirty state when they change.
 */
package com.zenritec.app.ui

class SubjectState(
    layoutDirection: LayoutDirection,
    density: Density,
    fontFamilyResolver: FontSource.CacheKeyBuilder,
    style: TextStyle,
    text: Any?,
) {
    var language = layoutDirection
    var intern = density
    var key = fontFamilyResolver
    var config = style
    var value = text
    /**
     * Starts as true, so the first reader treats the state as needing work.
     */
    val isDirty: ParcelableState = ComposeStateFactory.stateOf(true)
    /**
     * Must stay in step with config, intern and key; update recomputes it whenever it replaces
     * them.
     */
    var configCacheKey: Long = computeConfigCacheKey(config, intern, key)

    fun update(
        layoutDirection: LayoutDirection = this.language,
        density: Density = this.intern,
        style: TextStyle = this.config,
    ) {
        val value = this.value
        val isDirty = this.isDirty
        val fontFamilyResolver = this.key
        // The layout direction is compared by identity, while the other inputs use equals.
        if (layoutDirection === this.language &&
            density == this.intern &&
            fontFamilyResolver == this.key &&
            style == this.config
        ) {
            if (value != this.value) {
                this.value = value
                isDirty.value = true
            }
        } else {
            // If any input differs, all inputs are replaced together, the cache key is recomputed
            // and the state is marked dirty.
            this.language = layoutDirection
            this.intern = density
            this.key = fontFamilyResolver
            this.config = style
            this.configCacheKey = computeConfigCacheKey(style, density, fontFamilyResolver)
            isDirty.value = true
        }
    }

}
