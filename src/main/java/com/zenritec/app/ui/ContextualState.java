/*
 * Pairs a mutable state holder with a coroutine context. Reads and writes go straight to the
 * delegate, and the context is only reported back through getCoroutineContext.
 */
package com.zenritec.app.ui;

import kotlin.coroutines.CoroutineContext;

public final class ContextualState implements ScopedState, MutableStateHolder {

   public final MutableStateHolder delegate;
   public final CoroutineContext context;

   public ContextualState(MutableStateHolder delegate, CoroutineContext context) {
      this.delegate = delegate;
      this.context = context;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final Object getValue() {
      return this.delegate.getValue();
   }

   @Override
   public final void setValue(Object value) {
      this.delegate.setValue(value);
   }
}
