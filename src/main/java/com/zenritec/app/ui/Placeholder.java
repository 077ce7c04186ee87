/*
 * An abstract class with no members, useful only as a common supertype.
 */
package com.zenritec.app.ui;

public abstract class Placeholder {}
