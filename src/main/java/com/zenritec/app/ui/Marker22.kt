/*
 * Declares an empty interface, so implementers take on no members.
 */
package com.zenritec.app.ui

public interface Marker22
