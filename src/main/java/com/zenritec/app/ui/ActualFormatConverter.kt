/*
 * Converts parsed input by calling its build method, and reports the given ActualFormat and
 * IntermediateDefaults.empty as this converter's format and default intermediate.
 */
package com.zenritec.app.ui

class ActualFormatConverter(
    actualFormat: ActualFormat,
) : FormatConverter() {
    override val format: ActualFormat = actualFormat

    override val defaultIntermediate: IntermediateFormat
        get() = IntermediateDefaults.empty

    override fun convert(intermediate: ParserInput): Any {
        val result = intermediate.build()
        return result
    }

    companion object
}
