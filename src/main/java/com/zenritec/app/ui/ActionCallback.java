/*
 * Declares a callback with a single method that takes no arguments and returns nothing.
 */
package com.zenritec.app.ui;

public interface ActionCallback {
    void invoke();
}
