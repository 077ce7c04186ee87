package com.zenritec.app.ui;

/**
 * Single-method consumer whose accept may throw any Throwable, checked or not.
 */
@FunctionalInterface
public interface ThrowingAction<T, E extends Throwable> {
   void accept(T value) throws Throwable;
}
