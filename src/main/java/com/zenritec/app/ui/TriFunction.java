/*
 * A functional interface for three arguments whose apply takes and returns plain Object rather
 * than T, U and R.
 */
package com.zenritec.app.ui;

@FunctionalInterface
public interface TriFunction<T, U, R> {
    Object apply(Object obj, Object obj2, Object obj3);
}
