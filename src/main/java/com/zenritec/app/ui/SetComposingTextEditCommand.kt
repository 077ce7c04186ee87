/*
 * Edit command that puts text into the buffer as the composing region and then moves the cursor.
 * It replaces the current composition, or the selection when there is none, marks the inserted
 * span as composing, and derives the cursor from the buffer's selection after that replace.
 */
package com.zenritec.app.ui

import kotlin.ranges.coerceIn

class SetComposingTextEditCommand(
    text: String,
    val newCursorPosition: Int
) : TextEditCommand {

    val editText = AnnotatedText(text)

    override fun apply(buffer: TextEditBuffer) {
        val compositionStart = buffer.compositionStart
        var cursor = -1
        if (compositionStart != -1) {
            val compositionEnd = buffer.compositionEnd
            val nameText = editText.text
            buffer.replace(compositionStart, compositionEnd, nameText)
            // Empty text sets no new composition here.
            if (nameText.isNotEmpty()) {
                buffer.setComposition(compositionStart, nameText.length + compositionStart)
            }
        } else {
            val start = buffer.selectionStart
            val end = buffer.selectionEnd
            val nameText = editText.text
            buffer.replace(start, end, nameText)
            if (nameText.isNotEmpty()) {
                buffer.setComposition(start, nameText.length + start)
            }
        }
        val selectionStart = buffer.selectionStart
        val selectionEnd = buffer.selectionEnd
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd
        }
        // A positive newCursorPosition is counted from the collapsed cursor, any other from the
        // start of the text: with the cursor at 4 after inserting "ab", 1 gives 4 and 0 gives 2; a
        // non-collapsed selection leaves the cursor at -1.
        val newCursor = (if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            cursor + newCursorPosition - editText.text.length
        }).coerceIn(0, buffer.content.length())
        buffer.setSelection(newCursor, newCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextEditCommand) return false
        if (this.editText.text != other.editText.text) return false
        return this.newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        return editText.text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${this.editText.text}', newCursorPosition=${this.newCursorPosition})"
    }
}
