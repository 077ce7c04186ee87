/*
 * Generic interface with type and throwable parameters that declares no methods.
 */
package com.zenritec.app.ui;

public interface ThrowingBiFunction<T, U, E extends Throwable> {}
