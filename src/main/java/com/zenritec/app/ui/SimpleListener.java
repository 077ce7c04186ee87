/*
 * Functional-interface annotated listener type that declares no methods.
 */
package com.zenritec.app.ui;

@FunctionalInterface
public interface SimpleListener {}
