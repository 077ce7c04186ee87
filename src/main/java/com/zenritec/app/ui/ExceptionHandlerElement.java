/*
 * A coroutine context element, registered under the given key, that serves as a
 * CoroutineExceptionHandler holding a WeakStateHolder.
 */
package com.zenritec.app.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final WeakStateHolder delegate;

   public ExceptionHandlerElement(CoroutineExceptionHandler.Key key, WeakStateHolder delegate) {
      super(key);
      this.delegate = delegate;
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      // The exception is neither rethrown nor logged; getClass throws NullPointerException if
      // delegate is null.
      this.delegate.getClass();
   }
}
