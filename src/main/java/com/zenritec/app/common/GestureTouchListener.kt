package com.zenritec.app.common

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Hands a list's touches to a gesture detector; the list keeps them unless the detector used one. */
class GestureTouchListener(val detector: GestureDetector) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = detector.onTouchEvent(e)
}
