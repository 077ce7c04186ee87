/*
 * Holds one shared ComposableLambda2, built once at class load from SetFunction.defaultFunction
 * with a fixed key.
 */
package com.zenritec.app.ui;

public abstract class DefaultSpecHolder {
    public static final ComposableLambda2 DEFAULT_SPEC;

    static {
        SetFunction setFunction = SetFunction.defaultFunction;
        DEFAULT_SPEC = new ComposableLambda2(setFunction, false, -1759434350);
    }
}
