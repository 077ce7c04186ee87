/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.zenritec.app.ui;

public interface VoidCallback {
    void onComplete();
}
