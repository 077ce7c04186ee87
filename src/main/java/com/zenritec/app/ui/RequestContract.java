package com.zenritec.app.ui;

/**
 * A generic interface that represents a request to get T object.
 */
public interface RequestContract<T> {
    /**
     * A callback interface to get a resulting request.
     */
    interface Callback2<T> {
        /**
         * Called when this request has been completed successfully.
         *
         * @param response the result.
         */
        public void onSuccess(Object response);

        /**
         * Called when this request has failed.
         *
         * @param e reason of failure
         */
        public void onFailure(Exception e);
    }

    /**
     * Runs this request with the given source and reports to the specified callback.
     *
     * @param httpInteractor source of the request
     * @param callback       to get a resulting request
     */
    public void request(
            RequestSource httpInteractor, Callback2 callback);

    /**
     * Returns the type of the objects produced by this request.
     */
    public Class getType();

    /**
     * Returns relative queue cost.
     */
    public int getQueueCost();

    /**
     * Start this request.
     */
    public void start();

    /**
     * Cancel this request.
     */
    public void cancel();
}
