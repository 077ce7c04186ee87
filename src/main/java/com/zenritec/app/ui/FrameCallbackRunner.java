/*
 * Acts as both the Choreographer frame callback and the handler Runnable for one FrameDispatcher,
 * and both entry points drain the dispatcher's queue first. On a frame, the pending list is
 * swapped with the spare list under the dispatcher lock, and the callbacks then run outside the
 * lock. frameScheduled and both lists are changed only while holding that lock.
 */
package com.zenritec.app.ui;

import android.view.Choreographer;

import java.util.ArrayList;

import kotlin.Unit;

public final class FrameCallbackRunner implements Choreographer.FrameCallback, Runnable {
    public final FrameDispatcher dispatcher;

    public FrameCallbackRunner(FrameDispatcher frameDispatcher) {
        this.dispatcher = frameDispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Cancels any posted run() of this object, because this frame now does the draining.
        this.dispatcher.handler.removeCallbacks(this);
        FrameDispatcher.drainQueue(this.dispatcher);
        FrameDispatcher frameDispatcher = this.dispatcher;
        ArrayList arrayList;
        synchronized (frameDispatcher.lock) {
            // Returns without running callbacks when no frame is requested, for example after
            // run() has cancelled the request.
            if (!frameDispatcher.frameScheduled) {
                return;
            }
            frameDispatcher.frameScheduled = false;
            // The swap lets callbacks run without holding the lock, and callbacks posted during
            // this frame go into the other list for the next frame.
            arrayList = frameDispatcher.pendingCallbacks;
            frameDispatcher.pendingCallbacks = frameDispatcher.spareCallbacks;
            frameDispatcher.spareCallbacks = arrayList;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((Choreographer.FrameCallback) arrayList.get(i)).doFrame(frameTimeNanos);
        }
        // Clears the list after use so it is empty when it serves as the spare list.
        arrayList.clear();
    }

    @Override
    public final void run() {
        FrameDispatcher.drainQueue(this.dispatcher);
        FrameDispatcher frameDispatcher = this.dispatcher;
        synchronized (frameDispatcher.lock) {
            // When nothing is waiting, removes the frame request so doFrame does not fire for this
            // object.
            if (frameDispatcher.pendingCallbacks.isEmpty()) {
                frameDispatcher.choreographer.removeFrameCallback(this);
                frameDispatcher.frameScheduled = false;
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
