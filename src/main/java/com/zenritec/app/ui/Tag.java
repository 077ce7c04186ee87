/*
 * Public interface that declares no methods of its own.
 */
package com.zenritec.app.ui;

public interface Tag {
}
