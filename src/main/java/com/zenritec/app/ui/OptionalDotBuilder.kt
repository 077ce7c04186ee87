/*
 * Appends a '.' and then the host's next component; the companion exposes one shared instance with
 * arity 1.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class OptionalDotBuilder(arity: Int) : Lambda<Unit>(arity), Function1<DescriptorDsl.DescriptorDslHost, Unit> {

    override fun invoke(builder: DescriptorDsl.DescriptorDslHost) {
        FormatBuilders.appendChar(builder, '.')
        builder.appendComponent()
    }

    companion object {
        @JvmField
        val instance: OptionalDotBuilder = OptionalDotBuilder(1)
    }
}
