/*
 * Callable whose behaviour is chosen by its type code. Type 0 decides whether a work spec should
 * be skipped for now. Type 1 moves enqueued work to running. Any other type decodes the input as a
 * ByteArrayInputStream through StreamDecoder.
 */
package com.zenritec.app.ui;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class WorkTask implements Callable {
    public final int type;
    public final Object input;

    public WorkTask(Object input, int type) {
        this.type = type;
        this.input = input;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                final Closer wrapper = (Closer) this.input;
                final WorkSpecRecord spec = wrapper.spec;
                // TRUE means skip. Work that is not ENQUEUED is always skipped.
                if (spec.state != WorkInfoState.ENQUEUED) {
                    LogTags.get().getClass();
                    return Boolean.TRUE;
                }
                // Repeating work, or enqueued work that has been attempted before, is skipped
                // while the clock is still before its next run time. Everything else returns
                // FALSE.
                if (spec.isRepeating() || spec.state == WorkInfoState.ENQUEUED && spec.attemptCount > 0) {
                    wrapper.clock.getClass();
                    if (System.currentTimeMillis() < spec.nextRunTime()) {
                        LogTags.get().getClass();
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            case 1: {
                boolean started = false;
                final Closer wrapper = (Closer) this.input;
                final WorkSpecStore store = wrapper.specStore;
                final String workId = wrapper.workId;
                // Only ENQUEUED work is started. It becomes RUNNING, its attempt count goes up and
                // its stop reason is set to -256. Any other state leaves the store untouched and
                // returns FALSE.
                if (store.getState(workId) == WorkInfoState.ENQUEUED) {
                    store.setState(WorkInfoState.RUNNING, workId);
                    store.incrementAttempts(workId);
                    store.setStopReason(-256, workId);
                    started = true;
                }
                return Boolean.valueOf(started);
            }
            default: {
                return StreamDecoder.decode(null, (ByteArrayInputStream) this.input);
            }
        }
    }
}
