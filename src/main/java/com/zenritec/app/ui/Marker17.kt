/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.zenritec.app.ui

public interface Marker17
