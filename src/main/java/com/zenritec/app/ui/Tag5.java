/*
 * Public interface with no members, usable only as a type tag.
 */
package com.zenritec.app.ui;

public interface Tag5 {
}
