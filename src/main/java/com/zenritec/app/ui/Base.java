/*
 * Abstract class with no members; subclasses inherit nothing but Object.
 */
package com.zenritec.app.ui;

public abstract class Base {
}
