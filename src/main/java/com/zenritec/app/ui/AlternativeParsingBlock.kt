/*
 * Function object that passes any DescriptorDslHost it receives to ParsingRules.addAlternatives;
 * DEFAULT holds one shared instance.
 */
package com.zenritec.app.ui

internal class AlternativeParsingBlock : (DescriptorDslHost) -> Unit {

    override operator fun invoke(descriptorDslHost: DescriptorDslHost) {
        ParsingRules.addAlternatives(descriptorDslHost)
    }

    companion object {

        val DEFAULT: AlternativeParsingBlock = AlternativeParsingBlock()
    }
}
