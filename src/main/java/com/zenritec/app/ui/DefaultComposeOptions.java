/*
 * Holds one composable lambda, created once at class initialization from
 * ComposableSingletons.INSTANCE and shared by all callers.
 */
package com.zenritec.app.ui;

public abstract class DefaultComposeOptions {
   public static final ComposableLambda2 defaultOptions;

   static {
      ComposableSingletons singletons = ComposableSingletons.INSTANCE;
      defaultOptions = new ComposableLambda2(singletons, false, -1508602628);
   }
}
