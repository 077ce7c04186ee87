/*
 * Final SizedInputStream subclass whose constructor just passes stream and size upward.
 */
package com.zenritec.app.ui;

import java.io.InputStream;

public final class BoundedInputStream extends SizedInputStream {
	public BoundedInputStream(InputStream in, long size) {
		super(in, size);
	}
}
