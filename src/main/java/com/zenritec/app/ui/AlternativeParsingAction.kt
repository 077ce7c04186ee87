/*
 * Appends the literal "Z" to the given descriptor builder each time it is invoked.
 */
package com.zenritec.app.ui

object AlternativeParsingAction : (DescriptorDslHost) -> Unit {

    override fun invoke(builder: DescriptorDslHost) {

        builder.appendLiteral("Z")
    }
}
