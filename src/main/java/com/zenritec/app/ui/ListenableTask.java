/*
 * Joins Future and ValueProvider into one type, adding no methods of its own.
 */
package com.zenritec.app.ui;

import java.util.concurrent.Future;

public interface ListenableTask<V> extends Future<V>, ValueProvider<V> {
}
