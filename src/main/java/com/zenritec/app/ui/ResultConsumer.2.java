package com.zenritec.app.ui;

/**
 * An interface to handle a result.
 */
public interface ResultConsumer<T> {
    /**
     * Handles a result together with its context.
     */
    public void onResult(
            Object result, ResultContext reason);
}
