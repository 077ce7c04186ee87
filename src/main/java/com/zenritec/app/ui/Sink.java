/*
 * Generic interface, parameterized by element type E, that declares no methods.
 */
package com.zenritec.app.ui;

public interface Sink<E> {
}
