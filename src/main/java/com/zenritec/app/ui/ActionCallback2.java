/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.zenritec.app.ui;

public interface ActionCallback2 {
    void perform();
}
