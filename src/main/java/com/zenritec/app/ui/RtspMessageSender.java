/*
 * Owns an output stream and a dedicated handler thread for sending. close posts a task to that
 * thread and then waits for the thread to end.
 */
package com.zenritec.app.ui;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Objects;

import java.io.Closeable;
import java.io.OutputStream;

public final class RtspMessageSender implements Closeable {
    public final OutputStream outputStream;
    public final HandlerThread senderThread;
    public final Handler senderHandler;

    public RtspMessageSender(RtspChannel channel, OutputStream outputStream) {
        this.outputStream = outputStream;
        // The thread must be started before getLooper is called, because getLooper returns no
        // looper for a thread that has not started.
        this.senderThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
        this.senderThread.start();
        this.senderHandler = new Handler(this.senderThread.getLooper());
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        Thread thread = this.senderThread;
        Objects.requireNonNull(thread);
        TaskRunnable3 task = new TaskRunnable3(thread, 19);
        this.senderHandler.post(task);
        // join blocks until the sender thread ends; if the wait is interrupted, the sender thread
        // is interrupted and close returns.
        try {
            thread.join();
        } catch (InterruptedException unused) {
            thread.interrupt();
        }
    }
}
