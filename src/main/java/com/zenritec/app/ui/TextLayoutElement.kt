/*
 * Describes text layout inputs as an immutable element that builds a TextDelegate from all its
 * fields and later pushes new values into an existing delegate. The update method works out
 * whether drawing, text, layout or callbacks changed and hands those four flags to
 * updateNodeSemantics. Both equals and hashCode cover the same fourteen fields, and equals
 * compares the three function callbacks by reference.
 */
package com.zenritec.app.ui

@ImmutableType
class TextLayoutElement(
        val text: AnnotatedText,
        val style: TextStyleSpec,
        val fontFamilyResolver: com.zenritec.app.ui.FontSource.CacheKeyBuilder,
        val onTextLayout: Function1<*, *>? = null,
        val overflow: TextDefaults = TextDefaults.DefaultOverflow,
        val softWrap: Boolean = true,
        val maxLines: Int = Int.MAX_VALUE,
        val minLines: Int = 1,
        val placeholders: List<*>? = null,
        val onPlaceholderLayout: Function1<*, *>? = null,
        val selectionController: TextSelectionController? = null,
        val color: com.zenritec.app.ui.TextColor? = null,
        val autoSize: com.zenritec.app.ui.AutoSizeConfig? = null,
        val onShowTranslation: Function1<*, *>? = null,
) : NodeElement<com.zenritec.app.ui.TextDelegate>() {
    /**
     * Every field is copied by name into a fresh TextDelegate, so a new constructor parameter must
     * also be handled here, in update, and in both equals and hashCode.
     */
    override fun create() = com.zenritec.app.ui.TextDelegate(
            text = text,
            style = style,
            fontFamilyResolver = fontFamilyResolver,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            placeholders = placeholders,
            onPlaceholderLayout = onPlaceholderLayout,
            selectionController = selectionController,
            color = color,
            autoSize = autoSize,
            onShowTranslation = onShowTranslation
    )

    override fun update(node: com.zenritec.app.ui.TextDelegate) {
        // The color comparison is taken before node.color is overwritten, because afterwards it
        // would always be equal.
        val colorUnchanged = color == node.color
        node.color = color
        // Only a new color or a style with different draw attributes needs a redraw
        val drawChanged = if (colorUnchanged) {
            val previousStyle = node.style
            // When the color is unchanged, a redraw is needed only if the style is a different
            // object whose span style draws differently; the same style instance skips the
            // attribute comparison.
            style !== previousStyle && !style.spanStyle.hasSameDrawAttributes(previousStyle.spanStyle)
        } else {
            true
        }

        // Text, layout arguments and callbacks go to the node in three separate calls, and their
        // Boolean results become the change flags.
        val textChanged = node.updateText(text)
        val layoutChanged = node.updateLayoutRelatedArgs(
                style = style,
                placeholders = placeholders,
                minLines = minLines,
                maxLines = maxLines,
                softWrap = softWrap,
                fontFamilyResolver = fontFamilyResolver,
                overflow = overflow,
                autoSize = autoSize
        )

        val callbacksChanged: Boolean = node.updateCallbacks(
                onTextLayout,
                onPlaceholderLayout,
                selectionController,
                onShowTranslation
        )

        // All four flags are passed in one call, so the node receives a single semantics update
        // however many things changed.
        node.updateNodeSemantics(
                drawChanged,
                textChanged,
                layoutChanged,
                callbacksChanged
        )
    }

    /**
     * Hashes the same fields that equals compares, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31; nullable fields contribute 0 when null, and
        // maxLines and minLines are added as their raw Int values.
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        result = 31 * result + overflow.hashCode()
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + minLines
        result = 31 * result + (placeholders?.hashCode() ?: 0)
        result = 31 * result + (onPlaceholderLayout?.hashCode() ?: 0)
        result = 31 * result + (selectionController?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (onShowTranslation?.hashCode() ?: 0)
        result = 31 * result + (autoSize?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Identical instances return true immediately, and any object of another type, including
        // null, is unequal.
        if (this === other) return true
        if (other !is com.zenritec.app.ui.TextLayoutElement) return false

        if (color != other.color) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        // Callbacks are compared by identity, so two separately created lambdas with the same body
        // make the elements unequal.
        if (onTextLayout !== other.onTextLayout) return false
        if (onShowTranslation !== other.onShowTranslation) return false
        if (overflow != other.overflow) return false
        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false
        if (onPlaceholderLayout !== other.onPlaceholderLayout) return false
        if (selectionController != other.selectionController) return false
        if (autoSize != other.autoSize) return false

        return true
    }
}
