/*
 * Holds a StateRememberer built from the keys "nm", "r" and "hd".
 */
package com.zenritec.app.ui;

public abstract class ShapeKeys {
    public static final StateRememberer propertyNames = StateRememberer.of("nm", "r", "hd");
}
