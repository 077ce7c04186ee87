/*
 * Wraps one Payload and, when invoked, hands it to the given object, cast either to a Receiver or
 * to an event-bus subscriber depending on the mode.
 */
package com.zenritec.app.ui;

public final class ActionConsumer implements Consumer2 {
    public final Payload target;
    public final int mode;

    public ActionConsumer(ReceiverSource source, Payload target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void invoke(Object parent) {
        // Mode 0 comes from the two-argument constructor and mode 1 from the one-argument one; the
        // passed object must match or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                Receiver receiver = (Receiver) parent;
                Payload payload = target;
                receiver.accept(payload);
                int value = payload.value;
                break;
            }
            default: {
                ((EventBus2.Subscriber) parent).accept(target);
                break;
            }
        }
    }

    public ActionConsumer(Payload target) {
        this.mode = 1;
        this.target = target;
    }
}
