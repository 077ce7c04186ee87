/*
 * Abstract class with no members, usable only as a base type.
 */
package com.zenritec.app.ui;

public abstract class Placeholder3 {
}
