/*
 * A Runnable that delivers a timed event, made of a position, a tag and a length, to the target
 * held by its owner. Kind 0 treats the owner as a TvLoginBinding and calls onTimedEvent on its
 * TimedEventListener; any other kind treats it as a StateRememberer and calls dispatchTimedEvent
 * on its TimedEventDispatcher.
 */
package com.zenritec.app.ui;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final String tag;
    public final long position;
    public final long length;

    public DeferredAction2(Object owner, String tag, long position, long length, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.position = position;
        this.length = length;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object owner = this.owner;
        // The owner must match the kind, or the cast throws ClassCastException when run.
        switch (kind) {
            case 0: {
                TimedEventListener target = (TimedEventListener) ((TvLoginBinding) owner).target;
                int marker = PlatformUtil.SDK_INT;
                target.onTimedEvent(this.position, tag, length);
                return;
            }
            default: {
                TimedEventDispatcher target = (TimedEventDispatcher) ((StateRememberer) owner).target;
                int marker = PlatformUtil.SDK_INT;
                target.dispatchTimedEvent(this.position, tag, length);
                return;
            }
        }
    }
}
