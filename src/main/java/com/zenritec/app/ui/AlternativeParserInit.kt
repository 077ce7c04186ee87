/*
 * Private builder block that only appends ParsingDefaults.inputHandling to a descriptor.
 */
package com.zenritec.app.ui

private val AlternativeParsingInit: FormatBuilder.DescriptorDsl.() -> Unit = {
    append(ParsingDefaults.inputHandling)
}
