/*
 * Text field helpers. One draws the highlight path for a selection. The other finds the caret's
 * rectangle, converts it to root coordinates and reports it to the platform input service. Both
 * read the ends of a selection packed into a Long through TextRange2 and map them through
 * OffsetMapper before asking the layout for a path or a box.
 */
package com.zenritec.app.ui

object TextSelectionUtils {

    fun appendSelectionHighlight(canvas: PathCanvas, selection: Long, mapping: OffsetMapper, layout: ResultItem, paint: HighlightPaint) {
        val limit = mapping.map(TextRange2.getMin(selection))
        val five = mapping.map(TextRange2.getMax(selection))
        // A collapsed selection, where both ends map to the same offset, draws nothing.
        if (limit != five) {
            canvas.drawImage(
                layout.pathForRange(limit, five),
                paint
            )
        }
    }

    fun updateCursorHandle(caret: TextFieldOutput, textDelegate: TextMeasureDelegate, layoutResult: ResultItem, coordinates: ImageSource, client: TextInputConnection, hasFocus: Boolean, mapper: OffsetMapper) {
        // Without focus, no rect is reported.
        if (hasFocus) {
            val offset = mapper.map(TextRange2.getMax(caret.selection))

            // An offset inside the text uses its own box, and an offset at the end uses the
            // previous character's box. Otherwise the offset is 0 and at or past the length, which
            // means the text is empty. In that case a fallback rect is built, with its height
            // taken from the low 32 bits of the packed default size.
            val cursorRect = when {
                offset < layoutResult.layoutInput.text.plainText.length -> layoutResult.boundingBox(offset)
                offset != 0 -> layoutResult.boundingBox(offset - 1)
                else -> {
                    val lineHeight = (PackedSize(
                        TextSizing.defaultSize(textDelegate.style, textDelegate.density, textDelegate.fontResolver)
                    ).packedValue and 0xffffffffL).toInt()
                    FilterOption(0.0f, 0.0f, 1.0f, lineHeight.toFloat())
                }
            }

            val top = cursorRect.top
            val left = cursorRect.left
            // positions and sizes are packed as two float bit patterns in one long
            val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
            val cursorRectInRoot = coordinates.toRootOffset(topLeft)
            val rootX = Float.fromBits((cursorRectInRoot shr 32).toInt())
            val rootY = Float.fromBits((cursorRectInRoot and 0xffffffffL).toInt())
            // Rebuilt with x in the high half and y in the low half, the same layout as topLeft.
            val rootTopLeft = (rootY.toRawBits().toLong() and 0xffffffffL) or (rootX.toRawBits().toLong() shl 32)
            val width = cursorRect.right - left
            val height = cursorRect.bottom - top
            val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            val focusedRect = NavigationHelper.rectOf(rootTopLeft, size)

            // Only the connection that currently holds the input session reports the rect, so a
            // connection that no longer holds it cannot overwrite the active one's position.
            if (client.inputService.currentSession.get() == client) {
                client.platformService.notifyFocusedRect(focusedRect)
            }
        }
    }
}
