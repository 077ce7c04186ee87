/*
 * Creates one shared composable lambda at class initialization by wrapping SetFunction.INSTANCE
 * with a fixed integer argument.
 */
package com.zenritec.app.ui;

public abstract class DefaultMotionOptions {
   public static final ComposableLambda2 defaultOptions;

   static {
      SetFunction function = SetFunction.INSTANCE;
      defaultOptions = new ComposableLambda2(function, false, 641200809);
   }
}
