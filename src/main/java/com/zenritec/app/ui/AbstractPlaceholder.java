/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.zenritec.app.ui;

public abstract class AbstractPlaceholder {
}
