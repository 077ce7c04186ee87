/*
 * Empty abstract base class; it declares no fields or methods for subclasses.
 */
package com.zenritec.app.ui;

public abstract class AbstractSpec {
}
