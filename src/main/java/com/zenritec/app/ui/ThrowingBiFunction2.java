/*
 * Generic interface over two input types and a Throwable type; it declares no methods.
 */
package com.zenritec.app.ui;

public interface ThrowingBiFunction2<T, U, E extends Throwable> {

}
