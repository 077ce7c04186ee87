/*
 * Bundles a dispatcher, an executor and a listener that is held only through a WeakReference, so
 * this object does not keep the listener reachable and readers must handle a cleared reference.
 */
package com.zenritec.app.ui;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ExecutorRef {
    public final CallbackDispatcher dispatcher;
    public final WeakReference listenerRef;
    public final Executor executor;

    public ExecutorRef(CallbackDispatcher dispatcher, CallbackListener listener, Executor executor) {
        this.dispatcher = dispatcher;
        this.listenerRef = new WeakReference(listener);
        this.executor = executor;
    }
}
