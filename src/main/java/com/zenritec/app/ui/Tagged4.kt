/*
 * Declares a memberless marker interface annotated as experimental.
 */
package com.zenritec.app.ui

@Experimental
public interface Tagged4
