/*
 * Cloneable base for stream wrappers: subclasses return an InputStream built around the given one.
 */
package com.zenritec.app.ui;

import java.io.InputStream;

public abstract class InputStreamFilter implements Cloneable {

  public abstract InputStream wrap(InputStream in);
}
