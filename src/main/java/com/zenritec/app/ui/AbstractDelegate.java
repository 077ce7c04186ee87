/*
 * Declares an empty abstract base class, so subclasses inherit no state or behavior from it.
 */
package com.zenritec.app.ui;

public abstract class AbstractDelegate {
}
