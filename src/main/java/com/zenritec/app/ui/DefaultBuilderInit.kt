/*
 * Registers AlternativeParsingLambda on the given builder through DescriptorHelper, with
 * DefaultParser as the parser.
 */
package com.zenritec.app.ui

object DefaultBuilderInit : (DescriptorDsl.Builder) -> Unit {
    override fun invoke(builder: DescriptorDsl.Builder) {
        DescriptorHelper.addFunctions(
            builder,
            arrayOf(AlternativeParsingLambda),
            DefaultParser
        )
    }
}
