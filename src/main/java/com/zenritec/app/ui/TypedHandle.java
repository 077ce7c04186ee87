/*
 * Declares an empty generic interface that carries only its type parameter.
 */
package com.zenritec.app.ui;

public interface TypedHandle<T> {
}
