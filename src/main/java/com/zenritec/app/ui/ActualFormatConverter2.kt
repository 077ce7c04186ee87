/*
 * Exposes a fixed format structure and an empty intermediate default, and turns intermediate
 * fields into a FormattedValue.
 */
package com.zenritec.app.ui

public class ActualFormatConverter2(
    private val actualFormat: FormatStructure
) : BaseDateTimeFormat() {

    override fun getFormat(): FormatStructure {
        return actualFormat
    }

    override fun getIntermediateFormat(): IntermediateValue {
        return IntermediateDefaults.empty
    }

    /**
     * The cast throws for any value that is not IntermediateFields.
     */
    override fun convert(intermediate: IntermediateValue): Any {
        return FormattedValue(intermediate as IntermediateFields)
    }
}
