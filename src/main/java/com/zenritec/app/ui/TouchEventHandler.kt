/*
 * Passes each motion event, including null, straight to the owner's onTouchEvent callback.
 */
package com.zenritec.app.ui

import android.view.MotionEvent

import kotlin.jvm.internal.Lambda

class TouchEventHandler(
    val owner: SearchState,
    val index: Int
) : Lambda<Unit>(1), (MotionEvent?) -> Unit {
    override fun invoke(value: MotionEvent?) {
        owner.onTouchEvent.invoke(value)
    }
}
