/*
 * Adds an optional section to an offset format builder, passing "Z" and OffsetFieldsBlock.
 */
package com.zenritec.app.ui

object AlternativeParsingBlock2 : Function1<FormatBuilder.WithOffset, Unit> {
    override fun invoke(builder: FormatBuilder.WithOffset) {
        FormatBuilders.optionalSection(builder, "Z", OffsetFieldsBlock)
    }
}
