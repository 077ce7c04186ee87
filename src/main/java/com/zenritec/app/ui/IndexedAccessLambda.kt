/*
 * Function1 over a ValueConverter that passes the stored index to convert for variants 0 to 3 and
 * to convertAlternative for any other variant.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

class IndexedAccessLambda(
    @JvmField val index: Int,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<ValueConverter, Any?> {

    override fun invoke(p1: ValueConverter): Any? {
        return when (variant) {
            0 -> p1.convert(index)
            1 -> p1.convert(index)
            2 -> p1.convert(index)
            3 -> p1.convert(index)
            else -> p1.convertAlternative(index)
        }
    }
}
