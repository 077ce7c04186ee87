/*
 * Makes i19's b() build an ly whose third argument records whether the value is null.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.i19
import com.zenritec.app.ui.ly
import kotlin.jvm.internal.DefaultConstructorMarker

public class NullableLazy(
    function: () -> Any?,
    marker: DefaultConstructorMarker?,
) : i19(function, marker) {
    override fun b(value: Any?): ly = ly(this, value, value == null, null, false)
}
