/*
 * Builds a time format: it adds the shared base format, then hour, minute and second separated by
 * ':' characters, then an optional part. Alternative parsing branches come right after the base
 * format and again at the end.
 */
package com.zenritec.app.ui

object DurationFormatter : (FormatBuilders.DescriptorDslHost) -> Unit {
    override fun invoke(format: FormatBuilders.DescriptorDslHost) {
        format.addFormat(LazyFormats.baseFormat.value as FormatPart)
        FormatDsl.alternativeParsing(format, arrayOf<Function1<*, *>>(LeadingAlternative.INSTANCE), LeadingPrimary.INSTANCE)
        TimeFields.hour(format)
        FormatDsl.appendChar(format, ':')
        TimeFields.minute(format)
        FormatDsl.appendChar(format, ':')
        TimeFields.second(format)
        FormatDsl.optional(format, "", OptionalPart.INSTANCE)
        FormatDsl.alternativeParsing(format, arrayOf<Function1<*, *>>(TrailingAlternative.INSTANCE), TrailingPrimary.INSTANCE)
    }
}
