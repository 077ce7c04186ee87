/*
 * Holds one mutable static VectorImage reference that is shared through the class rather than
 * through any instance.
 */
package com.zenritec.app.ui;

public abstract class StaticHolder {
    public static VectorImage instance;
}
