/*
 * Stateless player event: any two instances of this exact class are equal, share a hash taken from
 * the class name, and print as Retry.
 */
package com.zenritec.app.ui;

public final class RetryAction extends PlayerEvent {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass());
    }

    @Override
    public final int hashCode() {
        return RetryAction.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
