/*
 * Abstract class with no members, usable only through subclasses.
 */
package com.zenritec.app.ui;

public abstract class PathBase {
}
