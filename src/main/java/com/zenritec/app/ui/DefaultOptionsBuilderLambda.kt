/*
 * Fills a descriptor builder with the format defaults, then adds one unpadded part and one
 * zero-padded part, in that order.
 */
package com.zenritec.app.ui

public object DefaultOptionsBuilderLambda : Function1<DescriptorDsl.DescriptorDslScope, Unit> {
    override fun invoke(builder: DescriptorDsl.DescriptorDslScope) {
        FormatDefaults.appendDefaults(builder)
        val contentEndPadding = PaddingMode.NONE
        builder.appendUnpadded()
        val contentStartPadding = PaddingMode.ZERO
        builder.appendPadded(contentStartPadding)
    }
}
