/*
 * Abstract holder exposing the DefaultValues singleton as a shared constant.
 */
package com.zenritec.app.ui;

public abstract class DefaultsHolder6 {
   public static final DefaultValues DEFAULT = DefaultValues.INSTANCE;
}
