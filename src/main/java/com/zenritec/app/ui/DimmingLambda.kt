package com.zenritec.app.ui

import com.zenritec.app.ui.pg4
import com.zenritec.app.ui.x2a
import com.zenritec.app.ui.z2a

import kotlin.jvm.internal.Lambda

// Kind 0 passes the flag to the receiver; kind 1 uses 0.8 while inactive and 1.0 while active.
class DimmingLambda(val active: Boolean, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Any kind other than 0 takes the dimming path, e.g. inactive gives 0.8.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> x2a.j(receiver as z2a, active)
            else -> (receiver as pg4).b(if (!active) 0.8f else 1.0f)
        }
    }
}
