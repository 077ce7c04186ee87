/*
 * Adds minutes, a ':' and seconds to a time builder, then an optional part built by
 * NestedPatternBuilder.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

object OptionalPatternBuilder : Lambda<Unit>(1), Function1<DescriptorDsl.TimeBuilder, Unit> {

    override fun invoke(p1: DescriptorDsl.TimeBuilder) {
        TimeUnitFields.appendMinute(p1)
        FormatBuilders.appendChar(p1, ':')
        TimeUnitFields.appendSecond(p1)
        FormatBuilders.optional(p1, "", NestedPatternBuilder)
    }
}
