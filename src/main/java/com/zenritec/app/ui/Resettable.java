/*
 * Declares a single reset method, taking no arguments and returning nothing.
 */
package com.zenritec.app.ui;

public interface Resettable {
    void reset();
}
