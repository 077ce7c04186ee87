/*
 * Action with no arguments that may throw the checked type E.
 */
package com.zenritec.app.ui;

@FunctionalInterface
public interface ThrowingRunnable<E extends Throwable> {
    void run() throws E;
}
