/*
 * Contract that starts a fetch from a request, options and listener and returns a handle.
 */
package com.zenritec.app.ui;

public interface RequestFactory2 {
  FetchHandle create(FetchRequest request, FetchOptions opts, FetchListener listener);
}
