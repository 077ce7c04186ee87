/*
 * Holds one mutable static VectorImage that any code can read or replace.
 */
package com.zenritec.app.ui;

public abstract class SharedStateHolder {

    public static VectorImage current;
}
