/*
 * Turns start-tag, text and end-tag callbacks from an HTML parser into spans and paragraph
 * annotations on a shared text builder. Each start tag builds a style from the tag name and an
 * optional color and pushes an OpenTag; the matching end tag pops it and records a span over the
 * text appended in between. Lists keep a stack of ListItemState for numbering and depth, and use
 * needsBreak and inListFlag to place newlines between items. Callbacks must arrive in document
 * order because all state is changed in place.
 */
package com.zenritec.app.ui

import java.util.ArrayList

/**
 * Builds styled text from HTML parser callbacks.
 */
class HtmlTagHandler(
    private val builder: AnnotatedText.Builder,
    private val style: SpanStyleSpan,
    private val colorMap: Map<ColorValue, ColorValue>,
    private val listStack: ArrayList<ListItemState>,
    private val fontSize: TextSize,
    private val orderedIndent: TextSize,
    private val unorderedIndent: TextSize,
    private val orderedMarkerSuffix: String,
    private val unorderedMarker: String,
    private val openTags: ArrayList<OpenTag>,
    private val needsBreak: MutableBooleanState,
    private val inListFlag: MutableBooleanState
) : HtmlContentHandler {

    /**
     * The start offset is taken before any list marker is appended, so a list item's span includes
     * its marker.
     */
    override fun onStartTag(name: String, attributes: Map<String, String>) {
        val tagName = name.lowercase()
        val start = builder.sb.length

        val tagStyle = when (tagName) {
            "b", "strong" -> SpanStyleSpan(fontWeight = FontWeight.Bold)
            "i", "em" -> SpanStyleSpan(fontStyle = FontStyle.Italic)
            "u" -> SpanStyleSpan(textDecoration = TextDecoration.Underline)
            "s", "strike" -> SpanStyleSpan(textDecoration = TextDecoration.LineThrough)
            "a" -> style
            else -> SpanStyleSpan()
        }

        // The color attribute wins; otherwise the text between "color:" and the next ";" in a
        // style attribute is used, and a blank result counts as no color.
        val colorString = attributes["color"]
            ?: attributes["style"]?.substringAfter("color:")?.substringBefore(";").orEmpty().takeIf {
                it.isNotBlank()
            }

        val color = colorString?.let {
            val c = it.trim()
            try {

                when {
                    c.startsWith("#") -> {
                        val hex = c.substringAfter("#")

                        val colorLong =
                            hex.toLong(16)

                        // For "#FF0000" the six hex digits get alpha 0xFF, giving 0xFFFF0000; any
                        // other length, such as "#FFF", yields no color.
                        when (hex.length) {

                            6 -> {
                                // RGB -> force ALPHA = 0xFF

                                colorFromArgb(colorLong or 0xFF000000L)
                            }

                            8 -> {
                                // Alpha given -> keep it

                                colorFromArgb(colorLong)
                            }

                            else -> null
                        }

                    }

                    // Only exactly three integer components are accepted, as in "rgb(0, 128,
                    // 255)", and alpha is fixed at 255.
                    c.startsWith("rgb") -> {
                        val nums = c.substringAfter("rgb(").substringBefore(")")
                            .split(",").mapNotNull { it.trim().toIntOrNull() }
                        if (nums.size == 3) colorFromRgba(nums[0], nums[1], nums[2], 255) else null
                    }
                    else -> null
                }
            } catch (
                e: Exception
            ) {
                // A parse failure, such as non-hex digits after "#", leaves the tag without a
                // color instead of propagating.
                null
            }
        }

        // A color found in colorMap is replaced by its mapped value; any other color passes
        // through unchanged.
        val mappedColor = color?.let { span ->
            colorMap[span] ?: span
        }
        val updatedStyle = if (mappedColor != null) {
            tagStyle.merge(SpanStyleSpan(color = mappedColor))
        } else {
            tagStyle
        }

        if ((tagName == "ul") || (tagName == "ol")) {
            val isOrdered = tagName == "ol"

            // A missing or unparseable start becomes 1, and values below 1 are raised to 1.
            val startAttr = attributes["start"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1

            // Only the first character is read; anything other than a, A or 1 leaves the marker
            // null, which means digit numbering.
            val typeAttr = attributes["type"]?.firstOrNull()?.takeIf { it in listOf('a', 'A', '1') }

            listStack.add(ListItemState(isOrdered, 0, startAttr, typeAttr))

            val level = listStack.size

            // Indents grow with nesting depth: with fontSize 16, level 2 and orderedIndent 10, the
            // first line starts at 32 and wrapped lines start at 42.
            val hanging =
                if (isOrdered) {
                    (orderedIndent.value + (fontSize * level).value).sp
                } else {
                    (unorderedIndent.value + (fontSize * level).value).sp
                }

            val first = fontSize * level

            val indent = TextIndent(firstLine = first, restLine = hanging)

            val listStyle = ParagraphStyle(textIndent = indent)

            // The paragraph annotation opens here without an end; the matching ul or ol end tag
            // pops builder.openTags and sets the end.
            val annotation = AnnotatedText.Builder.Annotation(value = listStyle, start = start)

            builder.openTags.add(annotation)
            builder.items.add(annotation)
        }

        // Handle list items
        if (tagName == "li") {
            listStack.lastOrNull()?.let {
                // The previous item's end tag sets needsBreak, so the newline goes before the next
                // marker instead of after the last item.
                if (needsBreak.value) {
                    builder.prepareLineBreak()
                    builder.sb.append('\n')
                    needsBreak.value = false
                }

                if (it.ordered) {

                    // With start 3, the second item (count 1) shows 4; in letter mode numbers wrap
                    // every 26, so 27 shows "a" again.
                    val num = it.start + it.count

                    val display = when (it.marker) {
                        'a' -> ('a' + (num - 1) % 26).toString()

                        'A' -> ('A' + (num - 1) % 26).toString()

                        else -> num.toString()
                    }


                    builder.append(display)

                    builder.append(orderedMarkerSuffix)

                    builder.append(" ")

                } else {

                    builder.append(unorderedMarker)

                    builder.append(" ")
                }

                it.count++
            }
        }

        openTags.add(
            OpenTag(
                tag = tagName,
                style = updatedStyle,
                start = start,
                href = if (tagName == "a") attributes["href"] else null
            )
        )
    }

    override fun onText(text: String) {
        builder.append(text)
    }

    override fun onEndTag(name: String) {
        val tagName = name.lowercase()
        val end = builder.sb.length
        // Closes the most recently opened tag with this name; tags opened after it stay on the
        // stack, and an unmatched end tag adds no span.
        val index = openTags.indexOfLast { it.tag == tagName }
        if (index != -1) {
            val openTag = openTags.removeAt(index)
            // Only add spans that cover some text
            if (end > openTag.start) {
                builder.items.add(
                    AnnotatedText.Builder.Annotation(
                        openTag.style,
                        openTag.start,
                        end
                    )
                )
                // A link also gets a "url" string annotation over the same range, carrying the
                // href.
                openTag.href?.let { href ->
                    builder.items.add(
                        AnnotatedText.Builder.Annotation(
                            "url",
                            openTag.start,
                            end,
                            StringAnnotation(href)
                        )
                    )
                }
            }
        }

        if (tagName == "li") {
            // An li end that comes right after a nested list closed finds inListFlag set, so it
            // only clears the flag and requests no break.
            val itemState = listStack.lastOrNull()
            // If the list had items, the next item needs a line break first
            if (itemState != null && itemState.count > 0 && !inListFlag.value) {
                needsBreak.value = true
            } else {
                inListFlag.value = false
            }
        }

        if (tagName == "ul" || tagName == "ol") {
            // Pops the list level, records whether an outer list remains, and closes the paragraph
            // annotation; a list end tag with no paragraph open throws.
            if (listStack.isNotEmpty()) listStack.removeAt(listStack.size - 1)
            inListFlag.value = listStack.isNotEmpty()
            needsBreak.value = false
            val paragraphs = builder.openTags
            if (paragraphs.isEmpty()) {
                throwIllegalStateException("Nothing to pop.")
            }
            paragraphs.removeAt(paragraphs.size - 1).end = builder.sb.length
        }
    }

    /**
     * Comments, separate attribute events, empty tags, processing instructions and parser errors
     * are ignored.
     */
    override fun onComment(comment: String) {}
    override fun onAttribute(name: String, value: String, quote: String?) {}
    override fun onEmptyTag(name: String) {}
    override fun onProcessingInstruction(name: String, data: String) {}
    override fun onError(error: Exception) {}
}
