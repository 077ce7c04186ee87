package com.zenritec.app.ui;

/**
 * Single-method function returning an Object, whose apply may throw any Throwable.
 */
@FunctionalInterface
public interface ThrowingFunction<T, E extends Throwable> {
   Object apply(T input) throws Throwable;
}
