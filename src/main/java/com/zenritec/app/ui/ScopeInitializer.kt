/*
 * Fills a builder in a fixed order, default fields first and then a nested optional section whose
 * body is InnerFormatStep; INSTANCE is a single shared copy.
 */
package com.zenritec.app.ui

// Body of an optional format section.
class ScopeInitializer : (DescriptorDsl.Builder) -> Unit {
    override fun invoke(scope: DescriptorDsl.Builder) {
        FormatFields.appendDefault(scope)
        FormatSections.optional(scope, "", InnerFormatStep.INSTANCE)
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeInitializer()
    }
}
